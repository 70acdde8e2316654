/*
 * A plain ProgressDialog; the test expects it to be showing while a version check runs.
 */
package com.hikvision.hikconnect.sdk.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context) {
        super(context);
    }
}
