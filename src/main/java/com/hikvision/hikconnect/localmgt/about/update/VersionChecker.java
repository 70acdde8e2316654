/*
 * Fetches the latest published version from the version server using Retrofit with XML parsing and
 * RxJava, then tells an IUpdateView to show either an update dialog or a message. checkVersion
 * builds a new checker for each call, runs the request on the io scheduler and delivers the result
 * on the Android main thread. onVersionInfo records in LocalInfo whether the server version is
 * newer. It offers the update only when that version is newer and is not the one stored as
 * ignored.
 */
package com.hikvision.hikconnect.localmgt.about.update;

import android.content.Context;

import com.hikvision.hikconnect.localmgt.R;
import com.hikvision.hikconnect.sdk.constant.Config;
import com.hikvision.hikconnect.sdk.data.variable.CommonVariables;
import com.hikvision.hikconnect.sdk.util.LocalInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class VersionChecker {
    int versionCode = 0;
    private String apkUrl = "";
    private UpdateApiService apiService;
    /**
     * Each instance builds its own client with a 15-second connect timeout and parses responses
     * from Config.VERSION_SERVER_URL as XML.
     */
    private VersionChecker() {
        //添加链接超时
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();
        Retrofit retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(SimpleXmlConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Config.VERSION_SERVER_URL)
                .build();
        apiService = retrofit.create(UpdateApiService.class);
    }

    /** Asks the server for the newest version; the view hears the result on the main thread. */
    public static Disposable checkVersion(Context context, IUpdateView view) {
        VersionChecker checker = new VersionChecker();
        // A network or parsing error shows the update-failed message. The returned Disposable lets
        // the caller cancel the check before a result arrives.
        return checker.apiService.getVersionInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> checker.onVersionInfo(context, view, info),
                        error -> view.showUpdateMessage(R.string.update_failed));
    }

    private void onVersionInfo(Context context, IUpdateView view, VersionInfo info) {
        versionCode = info.versionCode;
        apkUrl = info.apkUrl;
        // For example, server code 120 against installed code 118 marks a new version, while equal
        // codes do not.
        boolean newer = versionCode > LocalInfo.getInstance().versionCode;
        LocalInfo.setHasNewVersion(newer);
        // A newer version equal to IGNORED_VERSION_CODE still sets the new-version flag, but it
        // gets the up-to-date message instead of the dialog.
        if (newer && versionCode != CommonVariables.IGNORED_VERSION_CODE.get()) {
            // The handler receives the APK URL, the context and this checker, so it can act on the
            // user's choice from the dialog.
            UpdateClickHandler listener = new UpdateClickHandler();
            listener.apkUrl = apkUrl;
            listener.context = context;
            listener.checker = this;
            view.showUpdateDialog(info.note, listener);
        } else {
            view.showUpdateMessage(R.string.update_latest);
        }
    }
}
