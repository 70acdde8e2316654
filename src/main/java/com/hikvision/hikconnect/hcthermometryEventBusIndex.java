/*
 * Supplies EventBus with a prebuilt table of subscriber methods for three thermometry screens, so
 * it can look up their handlers from this table instead of scanning those classes. A static block
 * fills one shared map, keyed by subscriber class, once when the class loads; getSubscriberInfo
 * only reads it. Each entry lists a single onEventMainThread method that takes
 * DisableTempDeviceEvent and is delivered on the main thread.
 */
package com.hikvision.hikconnect;

import com.hikvision.hikconnect.sdk.eventbus.DisableTempDeviceEvent;
import com.hikvision.hikconnect.thermometry.list.PersonThermometryActivity;
import com.hikvision.hikconnect.thermometry.perview.ThermometryLivePlayActivity;
import com.hikvision.hikconnect.thermometry.set.ThermometrySettingActivity;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class hcthermometryEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true argument tells EventBus to also look for subscriber info on the superclass of
        // each activity.
        putIndex(new SimpleSubscriberInfo(ThermometryLivePlayActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DisableTempDeviceEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(ThermometrySettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DisableTempDeviceEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(PersonThermometryActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", DisableTempDeviceEvent.class, ThreadMode.MAIN),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        // The map is keyed by subscriber class, so registering the same class twice keeps only the
        // later entry.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public final SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class missing from the map yields null, meaning this index has no entry for it.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
