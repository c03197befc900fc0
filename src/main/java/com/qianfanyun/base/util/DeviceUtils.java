package com.qianfanyun.base.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.wangjing.utilslibrary.AppLaunchUtils;

import java.util.UUID;

import prefs.PreferenceHelper;

/**
 * This device's id as the site knows it: the Android id, or a random id kept in the preferences where there is none.
 */
public final class DeviceUtils {
    public static final DeviceUtils INSTANCE = new DeviceUtils();
    private static final String KEY = "device_id";

    private DeviceUtils() {
    }

    public synchronized String getDeviceId() {
        String id = PreferenceHelper.getInstance().getString(KEY, "");
        if (TextUtils.isEmpty(id)) {
            Context context = AppLaunchUtils.getContext();
            id = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
            }
            PreferenceHelper.getInstance().putString(KEY, id);
        }
        return id;
    }
}
