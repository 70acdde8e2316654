/*
 * Holds the app's version name and code from PackageManager and its internal files directory, all
 * captured once by init. getInstance returns null until then. A separate static flag records
 * whether a newer version is known. The flag is not part of the instance, so init leaves it
 * unchanged.
 */
package com.hikvision.hikconnect.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** What the app knows of itself: its version and where it keeps its files. */
public class LocalInfo {
    private static LocalInfo instance;
    private static boolean newVersion;

    public String versionName;
    public int versionCode;
    public String storagePath;

    public static LocalInfo getInstance() {
        return instance;
    }

    public static void init(Context context) {
        instance = new LocalInfo();
        instance.storagePath = context.getFilesDir().getPath();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            instance.versionName = info.versionName;
            instance.versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean hasNewVersion() {
        return newVersion;
    }

    public static void setHasNewVersion(boolean hasNewVersion) {
        newVersion = hasNewVersion;
    }
}
