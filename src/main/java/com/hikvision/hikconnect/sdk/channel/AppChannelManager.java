/*
 * Reads the CHANNEL meta-data once in init and caches it; the two checks compare it with "update"
 * and "apk".
 */
package com.hikvision.hikconnect.sdk.channel;

import android.content.Context;
import android.content.pm.PackageManager;

/** The channel the app is distributed through: the manifest's CHANNEL meta-data. */
public enum AppChannelManager {
    INSTANCE;

    private String channelName;

    /**
     * Until init runs, or if CHANNEL is absent, the name is null and both checks return false. A
     * change to the meta-data afterwards needs init to run again.
     */
    public void init(Context context) {
        try {
            channelName = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isUpdateChannel() {
        return "update".equals(channelName);
    }

    public boolean isApkChannel() {
        return "apk".equals(channelName);
    }
}
