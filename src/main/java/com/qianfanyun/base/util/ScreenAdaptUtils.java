package com.qianfanyun.base.util;

import android.app.Activity;
import android.content.res.Configuration;

/**
 * Screen adaptation before each screen is laid out: the system's font scale is not applied.
 */
public final class ScreenAdaptUtils {
    private ScreenAdaptUtils() {
    }

    public static void onAdaptBefore(Activity activity) {
        Configuration configuration = activity.getResources().getConfiguration();
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            activity.getResources().updateConfiguration(configuration, activity.getResources().getDisplayMetrics());
        }
    }
}
