package com.hikvision.hikconnect.sdk.eventbus;

/** Posted when a device's temperature function is disabled. */
public class DisableTempDeviceEvent {
}
