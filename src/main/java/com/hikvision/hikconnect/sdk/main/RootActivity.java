/*
 * Base screen for the app's activities, adding a short toast helper.
 */
package com.hikvision.hikconnect.sdk.main;

import android.app.Activity;
import android.widget.Toast;

public class RootActivity extends Activity {

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
