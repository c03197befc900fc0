package com.qianfanyun.base.util;

import android.os.Build;

/**
 * What this device says about itself: its operating system and its maker.
 */
public final class DeviceInfoUtils {

    private DeviceInfoUtils() {
    }

    /** The operating system with its release, e.g. "Android 10". */
    public static String getOsName() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /** The device's maker, e.g. "Xiaomi". */
    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }
}
