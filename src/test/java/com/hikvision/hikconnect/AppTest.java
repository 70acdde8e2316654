/*
 * Robolectric tests that drive the About screen through the real app, with MainApplication run
 * before each test and a fresh AboutActivity set up by the field initialisers. Tests tap rows and
 * check views, toasts, dialogs and started intents. Version checks go to a MockWebServer whose URL
 * replaces Config.VERSION_SERVER_URL. Async work such as Glide loads, network answers and
 * main-thread events is awaited through waitFor.
 */
package com.hikvision.hikconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.hikvision.hikconnect.localmgt.R;
import com.hikvision.hikconnect.localmgt.about.AboutActivity;
import com.hikvision.hikconnect.sdk.channel.AppChannelManager;
import com.hikvision.hikconnect.sdk.constant.Config;
import com.hikvision.hikconnect.sdk.data.variable.CommonVariables;
import com.hikvision.hikconnect.sdk.eventbus.DisableTempDeviceEvent;
import com.hikvision.hikconnect.sdk.util.LocalInfo;
import com.hikvision.hikconnect.sdk.web.WebActivity;
import com.hikvision.hikconnect.thermometry.list.PersonThermometryActivity;
import com.hikvision.hikconnect.thermometry.perview.ThermometryLivePlayActivity;
import com.hikvision.hikconnect.thermometry.set.ThermometrySettingActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private final ActivityController<AboutActivity> controller = Robolectric.buildActivity(AboutActivity.class).setup();
    private final AboutActivity activity = controller.get();

    /** Lets the next test's MainApplication set these up again. */
    @After
    public void clearStatics() {
        // ARouter's destroy only acts in debug mode, so debug is switched on first; otherwise the
        // router would stay initialised into the next test.
        ARouter.openDebug();
        ARouter.getInstance().destroy();
        // installDefaultEventBus throws once a default instance exists, so the static field is
        // cleared.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /**
     * Polls at most 100 times with 50 ms sleeps, about 5 s in all, idling the main looper each
     * round so posted callbacks run. It returns quietly on timeout, so callers assert the
     * condition afterwards.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean shown(Activity screen, int id) {
        return screen.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private String text(int id) {
        return text(activity.findViewById(id));
    }

    @Test
    public void startShowsVersionCopyrightAndTitleBar() {
        // The launcher intent must point at AboutActivity.
        Intent start = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        assertEquals(AboutActivity.class.getName(), start.getComponent().getClassName());
        assertEquals("V1.0.0", text(R.id.version_text));
        assertEquals("Copyright © 2021 All rights reserved.", text(R.id.copy_right_tv));
        assertTrue(shown(activity, R.id.security_certificate_tv));
        // TitleBar inserts the back button at index 0, so child 0 is the button and child 1 the
        // title.
        ViewGroup titleBar = activity.findViewById(R.id.title_bar);
        assertEquals("About", text(titleBar.getChildAt(1)));
        titleBar.getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copyrightHidingAndCustomLogoFollowTheirSettings() throws Exception {
        // Read while the activity is set up, so it is set back to false right after the screen is
        // built.
        Config.HIDE_COPYRIGHT = true;
        CommonVariables.CUSTOM_LOGO_ENABLED.set(true);
        // The custom logo is on but no logo file exists yet; the test expects a drawable to be
        // shown anyway.
        AboutActivity noLogoFile = Robolectric.setupActivity(AboutActivity.class);
        Config.HIDE_COPYRIGHT = false;
        assertFalse(shown(noLogoFile, R.id.copy_right_tv) || shown(noLogoFile, R.id.security_certificate_tv));
        assertNotNull(((ImageView) noLogoFile.findViewById(R.id.about_logo)).getDrawable());

        // A real 4×4 PNG under storagePath/logo/logo.png. Glide decodes it asynchronously, so the
        // test waits until the drawable becomes a GlideBitmapDrawable.
        File file = new File(LocalInfo.getInstance().storagePath, "logo/logo.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView logo = Robolectric.setupActivity(AboutActivity.class).findViewById(R.id.about_logo);
        waitFor(() -> logo.getDrawable() instanceof GlideBitmapDrawable);
        assertTrue(logo.getDrawable() instanceof GlideBitmapDrawable);

        // With no LocalInfo instance, the version text is expected to read "New".
        ReflectionHelpers.setStaticField(LocalInfo.class, "instance", null);
        assertEquals("New", text(Robolectric.setupActivity(AboutActivity.class).findViewById(R.id.version_text)));
    }

    @Test
    public void channelChoosesBetweenUpdateRowAndStoreRow() {
        assertTrue(shown(activity, R.id.google_play_layout) && !shown(activity, R.id.version_update_layout));
        // AppChannelManager caches the channel in init, so after the meta-data becomes "update"
        // init runs again before the next screen is built.
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", "update");
        AppChannelManager.INSTANCE.init(activity);
        AboutActivity update = Robolectric.setupActivity(AboutActivity.class);
        assertTrue(shown(update, R.id.version_update_layout) && !shown(update, R.id.google_play_layout));
    }

    @Test
    public void noticeFollowsNewVersionOnEachResume() {
        LocalInfo.setHasNewVersion(true);
        // The notice is refreshed on every resume: with the flag true it shows "New version
        // available", and with false it is hidden again.
        controller.pause().resume();
        assertTrue(shown(activity, R.id.version_notice));
        assertEquals("New version available", text(R.id.tv_version_update));
        LocalInfo.setHasNewVersion(false);
        controller.pause().resume();
        assertFalse(shown(activity, R.id.version_notice));
        assertEquals("Version update", text(R.id.tv_version_update));
    }

    @Test
    public void storeRowAndEveryFifthVersionTapOnAStoreChannel() {
        activity.findViewById(R.id.google_play_layout).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.hikvision.hikconnect.localmgt", intent.getDataString());
        // Every fifth tap on the version text shows one toast: tap / 5 gives 0 for taps 1–4, 1 at
        // tap 5 and 2 at tap 10.
        for (int tap = 1; tap <= 10; tap++) {
            activity.findViewById(R.id.version_text).performClick();
            assertEquals(tap / 5, ShadowToast.shownToastCount());
        }
        assertEquals("google", ShadowToast.getTextOfLatestToast());
    }

    private void assertOpensWebPage(int rowId, String url, String title) {
        activity.findViewById(rowId).performClick();
        // ARouter starts the web screen from the application context, so the intent is taken from
        // the application's shadow. It is then replayed into a WebActivity whose only content
        // child is the WebView.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        ViewGroup content = web.findViewById(android.R.id.content);
        assertEquals(url, shadowOf((WebView) content.getChildAt(0)).getLastLoadedUrl());
        assertEquals(title, web.getTitle().toString());
    }

    @Test
    public void legalRowsOpenTheirPagesOnTheWebScreen() throws Exception {
        assertOpensWebPage(R.id.service_terms_layout, "https://www.example.com/terms.html", "Service Terms");
        assertOpensWebPage(R.id.privacy_statement_layout, "https://www.example.com/privacy.html", "Privacy Statement");
        assertOpensWebPage(R.id.open_source_license_layout,
                "file:///android_asset/open_source_licenses/index.htm", "Device Manager");
        // Opening the asset throws if the license page is missing from the package.
        activity.getAssets().open("open_source_licenses/index.htm").close();
    }

    /** Taps the update row; the server answers the version or, below 0, fails. */
    private void checkVersion(MockWebServer server, int versionCode) throws Exception {
        server.enqueue(versionCode < 0 ? new MockResponse().setResponseCode(500) : new MockResponse().setBody(
                "<version><versionCode>" + versionCode + "</versionCode><apkUrl>http://127.0.0.1/app.apk</apkUrl>"
                        + "<note>Faster</note></version>"));
        Config.VERSION_SERVER_URL = server.url("/api/").toString();
        activity.findViewById(R.id.version_update_layout).performClick();
        // The wait dialog must be showing right after the tap and hidden once the answer is
        // handled.
        Dialog waitDialog = ShadowDialog.getLatestDialog();
        assertTrue(waitDialog.isShowing());
        waitFor(() -> !waitDialog.isShowing());
        assertFalse(waitDialog.isShowing());
    }

    @Test
    public void versionCheckOffersOnlyANewerVersionNotIgnored() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // An answer equal to the installed version is expected to leave the flag false and
            // show the latest-version toast.
            checkVersion(server, 1);
            assertFalse(LocalInfo.hasNewVersion());
            assertEquals("This is the latest version.", ShadowToast.getTextOfLatestToast());

            // Code 2 is newer, so the flag is set and the update dialog shows the note. Ticking
            // update_cb and pressing the right button confirms with noNotice true.
            // UpdateClickHandler then stores 2 as ignored and opens the apk URL.
            checkVersion(server, 2);
            assertTrue(LocalInfo.hasNewVersion());
            Dialog update = ShadowDialog.getLatestDialog();
            assertEquals("Faster", text(update.findViewById(R.id.update_note)));
            update.findViewById(R.id.update_cb).performClick();
            update.findViewById(R.id.update_right_button).performClick();
            assertEquals("http://127.0.0.1/app.apk", shadowOf(activity).getNextStartedActivity().getDataString());
            assertEquals(2, (int) CommonVariables.IGNORED_VERSION_CODE.get());

            // Version 2 is now ignored, so instead of a dialog a second toast appears and the
            // count becomes 2. A 500 answer then gives the failure toast.
            checkVersion(server, 2);
            assertEquals(2, ShadowToast.shownToastCount());
            checkVersion(server, -1);
            assertEquals("Checking for updates failed.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void eventFromAnotherThreadClosesEachThermometryScreenOnTheMainThread() throws Exception {
        // EventBus's toString reports its index count, which shows that the default bus is the one
        // built with the generated index.
        assertTrue(EventBus.getDefault().toString().contains("indexCount=1"));
        Activity[] screens = {Robolectric.setupActivity(ThermometryLivePlayActivity.class),
                Robolectric.setupActivity(ThermometrySettingActivity.class),
                Robolectric.setupActivity(PersonThermometryActivity.class)};
        // The event is posted from a separate thread. MAIN-mode subscribers are queued on the main
        // looper, so no screen finishes until the looper is idled.
        Thread poster = new Thread(() -> EventBus.getDefault().post(new DisableTempDeviceEvent()));
        poster.start();
        poster.join();
        assertFalse(screens[0].isFinishing() || screens[1].isFinishing() || screens[2].isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screens[0].isFinishing() && screens[1].isFinishing() && screens[2].isFinishing());
    }
}
