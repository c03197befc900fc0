package com.pelmevex.app126437.util;

import android.content.Context;

import java.io.File;

/**
 * Holds the application context once the app has started, and answers where the app keeps its web
 * cache.
 */
public class AppUtils {

    private static Context appContext;
    private static boolean debug;

    /**
     * @param context the application context
     * @param debug   whether the app runs in debug mode
     */
    public static void init(Context context, boolean debug) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppUtils.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * The directory web pages cache into, under the app's cache directory; created when missing.
     * Empty before init.
     */
    public static String getCachePath() {
        if (appContext == null) {
            return "";
        }
        File dir = new File(appContext.getCacheDir(), "webcache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}
