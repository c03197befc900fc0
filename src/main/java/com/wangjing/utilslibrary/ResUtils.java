package com.wangjing.utilslibrary;

import android.content.res.Resources;

/**
 * Reads the app's resources through the application context, from anywhere.
 */
public class ResUtils {

    private ResUtils() {
    }

    public static String getString(int resId) {
        return resources().getString(resId);
    }

    /**
     * A boolean resource; a string resource (such as the site switches {@code has_qq}) counts as
     * true when its text is "true" or "1".
     */
    public static boolean getBoolean(int resId) {
        Resources res = resources();
        if ("bool".equals(res.getResourceTypeName(resId))) {
            return res.getBoolean(resId);
        }
        String value = res.getString(resId).trim();
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    public static float getDimension(int resId) {
        return resources().getDimension(resId);
    }

    private static Resources resources() {
        return AppLaunchUtils.getContext().getResources();
    }
}
