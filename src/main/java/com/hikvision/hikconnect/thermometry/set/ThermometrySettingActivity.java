/*
 * Finishes itself on a DisableTempDeviceEvent, like the other two thermometry screens.
 * Registration spans onCreate to onDestroy. Unregistering first in onDestroy stops delivery to a
 * destroyed activity, and MAIN mode defers the call to the main looper.
 */
package com.hikvision.hikconnect.thermometry.set;

import android.os.Bundle;

import com.hikvision.hikconnect.sdk.eventbus.DisableTempDeviceEvent;
import com.hikvision.hikconnect.sdk.main.RootActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThermometrySettingActivity extends RootActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DisableTempDeviceEvent event) {
        finish();
    }
}
