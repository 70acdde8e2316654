package com.hikvision.hikconnect.localmgt.about;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hikvision.hikconnect.localmgt.R;
import com.hikvision.hikconnect.localmgt.about.update.IUpdateView;
import com.hikvision.hikconnect.localmgt.about.update.UpdateDialog;
import com.hikvision.hikconnect.localmgt.about.update.VersionChecker;
import com.hikvision.hikconnect.sdk.channel.AppChannelManager;
import com.hikvision.hikconnect.sdk.constant.Config;
import com.hikvision.hikconnect.sdk.data.constant.Urls;
import com.hikvision.hikconnect.sdk.data.variable.CommonVariables;
import com.hikvision.hikconnect.sdk.main.RootActivity;
import com.hikvision.hikconnect.sdk.util.LocalInfo;
import com.hikvision.hikconnect.sdk.widget.GroupLayout;
import com.hikvision.hikconnect.sdk.widget.TitleBar;
import com.hikvision.hikconnect.sdk.widget.WaitDialog;
import com.ys.devicemgr.BuildConfig;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class AboutActivity extends RootActivity implements View.OnClickListener, IUpdateView {
    private TitleBar titleBar;
    private TextView versionText;
    private TextView copyRightTv;
    private TextView securityCertificateTv;
    private TextView versionUpdateTv;
    private GroupLayout servicePrivacyLayout;
    private View versionNotice;
    private LinearLayout serviceTermsLayout, privacyStatementLayout;
    private ViewGroup openSourceLicenseLayout;
    /**
     * Set to true at the end of onCreate and to false in onDestroy, so the update callbacks show
     * no dialog or toast on a finished screen.
     */
    private boolean isAlive;

    private WaitDialog waitDialog = null;
    /**
     * Counts taps on the version text and is reset to zero after the fifth tap.
     */
    private int clickCount = 0;

    @Override
    @SuppressLint("SourceLockedOrientationActivity")
    public void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_page);

        titleBar = findViewById(R.id.title_bar);
        versionText = findViewById(R.id.version_text);
        serviceTermsLayout = findViewById(R.id.service_terms_layout);
        privacyStatementLayout = findViewById(R.id.privacy_statement_layout);
        openSourceLicenseLayout = findViewById(R.id.open_source_license_layout);
        copyRightTv = findViewById(R.id.copy_right_tv);
        versionNotice = findViewById(R.id.version_notice);
        versionUpdateTv = findViewById(R.id.tv_version_update);
        // All six rows go to the one onClick below, so each row is told apart there by view id.
        // The store and update rows both get listeners, although only one of them is made visible
        // at the end of onCreate.
        for (View row : new View[] {versionText, serviceTermsLayout, privacyStatementLayout, openSourceLicenseLayout,
                findViewById(R.id.google_play_layout), findViewById(R.id.version_update_layout)}) {
            row.setOnClickListener(this);
        }

        // The copyright year is taken from the build date
        // The year is the first dash-separated field, so "2021-02-07" gives "2021".
        String year = BuildConfig.PAGKAGE_DATE.split("-")[0];
        String copyright = getString(R.string.copyright_txt);
        copyright = copyright.replace("******", year);
        copyRightTv.setText(copyright);

        securityCertificateTv = findViewById(R.id.security_certificate_tv);
        if (Config.HIDE_COPYRIGHT) {
            securityCertificateTv.setVisibility(View.GONE);
        }

        servicePrivacyLayout = findViewById(R.id.service_privacy_layout);
        if (Config.HIDE_COPYRIGHT) {
            copyRightTv.setVisibility(View.GONE);
        }

        LocalInfo localInfo = LocalInfo.getInstance();
        // Without a LocalInfo instance, the version label falls back to the literal "New" and the
        // custom logo check below is skipped.
        if (localInfo != null) {
            versionText.setText("V" + localInfo.versionName);
        } else {
            versionText.setText("New");
        }

        ImageView aboutLogo = findViewById(R.id.about_logo);
        // The logo file under storagePath replaces the layout's logo only when custom logos are
        // enabled and the file exists. Skipping both the memory and disk caches makes Glide read
        // the file fresh on each visit.
        if (CommonVariables.CUSTOM_LOGO_ENABLED.get() && localInfo != null) {
            File logoFile = new File(LocalInfo.getInstance().storagePath, "/logo/logo.png");
            if (logoFile.exists()) {
                Glide.with(this).load(logoFile).skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).into(aboutLogo);
            }
        }

        // Not cancelable, so it stays up while a version check runs; the IUpdateView callbacks
        // close it.
        waitDialog = new WaitDialog(this);
        waitDialog.setCancelable(false);

        titleBar.setTitle(R.string.about_vstone_txt);
        titleBar.addBackButton(new TitleBar.AddImageBtnListener() {
            @Override
            public void onButtonClick() {
                finish();
            }
        });

        isAlive = true;
        // Update and APK channels check the version in the app; every other channel shows the
        // store row instead.
        if (AppChannelManager.INSTANCE.isUpdateChannel() || AppChannelManager.INSTANCE.isApkChannel()) {
            findViewById(R.id.version_update_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.google_play_layout).setVisibility(View.GONE);
        } else {
            findViewById(R.id.version_update_layout).setVisibility(View.GONE);
            findViewById(R.id.google_play_layout).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The getInstance result is discarded; hasNewVersion is a static call that reads the flag
        // VersionChecker sets through setHasNewVersion.
        LocalInfo.getInstance();
        if (LocalInfo.hasNewVersion()) {
            versionNotice.setVisibility(View.VISIBLE);
            versionUpdateTv.setText(R.string.update_content_version);
        } else {
            versionNotice.setVisibility(View.GONE);
            versionUpdateTv.setText(R.string.kVersionUpdate);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.service_terms_layout) {
            // Terms, privacy and licenses all open the same web page route; only the first two
            // force a title, and the license page loads a bundled asset file.
            ARouter.getInstance().build("/main/common/web")
                    .withString("url", Urls.getServiceTermsUrl())
                    .withBoolean("cangoBack", true)
                    .withString("postData", "")
                    .withInt("forceTitleRes", R.string.about_page_service_item)
                    .navigation();
        } else if (id == R.id.privacy_statement_layout) {
            ARouter.getInstance().build("/main/common/web")
                    .withString("url", Urls.getPrivacyStatementUrl())
                    .withBoolean("cangoBack", true)
                    .withString("postData", "")
                    .withInt("forceTitleRes", R.string.about_page_privacy_statement)
                    .navigation();
        } else if (id == R.id.open_source_license_layout) {
            ARouter.getInstance().build("/main/common/web")
                    .withString("url", "file:///android_asset/open_source_licenses/index.htm")
                    .withBoolean("cangoBack", true)
                    .withString("postData", "")
                    .navigation();
        } else if (id == R.id.google_play_layout) {
            // A market URI built from this app's package name opens its store listing.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent goToGPIntent = new Intent(Intent.ACTION_VIEW, uri);
            goToGPIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToGPIntent);
        } else if (id == R.id.version_text) {
            // Five taps on the version show the channel name
            clickCount++;
            // On the fifth tap the channel name is shown and the count restarts, so taps six to
            // nine show nothing and the tenth shows it again.
            if (clickCount >= 5) {
                showToast(AppChannelManager.INSTANCE.getChannelName());
                clickCount = 0;
            }
        } else if (id == R.id.version_update_layout) {
            waitDialog.show();
            // The returned Disposable is kept so that onDestroy can cancel a check still in
            // progress.
            disposable = VersionChecker.checkVersion(this, this);
        }
    }

    @Override
    public void showUpdateDialog(String note, UpdateDialog.UpdateClickListener listener) {
        // The wait dialog is always dismissed, but the update dialog is built only while the
        // screen is alive.
        waitDialog.dismiss();
        if (isAlive) {
            new UpdateDialog(this, note, true, listener).show();
        }
    }

    @Override
    public void showUpdateMessage(int messageRes) {
        // Used both when the check fails and when the app is already current; VersionChecker picks
        // the message resource.
        waitDialog.dismiss();
        if (isAlive) {
            showToast(getString(messageRes));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        isAlive = false;
        // Disposing of an unfinished check stops it from calling back into this destroyed screen.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Holds the most recent version check started from the update row; it is null until the first
     * tap.
     */
    private Disposable disposable;

}
