/*
 * Dialog listener for the update offer. apkUrl, context and checker must all be set before a
 * button is pressed: confirm reads all three, and cancel reads checker. The ignored code is kept
 * through CommonVariables, so it survives a restart.
 */
package com.hikvision.hikconnect.localmgt.about.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hikvision.hikconnect.sdk.data.variable.CommonVariables;

/**
 * Both buttons record the checker's version code as ignored when noNotice is true. Only confirm
 * also opens apkUrl.
 */
class UpdateClickHandler implements UpdateDialog.UpdateClickListener {
    String apkUrl;
    Context context;
    VersionChecker checker;

    @Override
    public final void onConfirm(boolean noNotice) {
        if (noNotice) {
            CommonVariables.IGNORED_VERSION_CODE.set(checker.versionCode);
        }
        // apkUrl is handed to ACTION_VIEW, so whichever app handles that URI opens it.
        Uri uri = Uri.parse(apkUrl);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        context.startActivity(intent);
    }

    @Override
    public final void onCancel(boolean noNotice) {
        if (noNotice) {
            CommonVariables.IGNORED_VERSION_CODE.set(checker.versionCode);
        }
    }
}
