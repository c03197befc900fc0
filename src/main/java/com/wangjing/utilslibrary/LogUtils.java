package com.wangjing.utilslibrary;

import android.util.Log;

/**
 * The app's log facade over android.util.Log. Debug and info lines are written only once
 * {@link #init()} has switched logging on (the application does so in debug builds); errors are
 * always written.
 */
public class LogUtils {

    private static final String DEFAULT_TAG = "LogUtils";

    private static volatile boolean enabled = false;

    private LogUtils() {
    }

    /** Switches debug and info logging on. */
    public static void init() {
        enabled = true;
    }

    public static void d(String msg) {
        d(DEFAULT_TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(DEFAULT_TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tagOf(tag), String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tagOf(tag), String.valueOf(msg));
    }

    private static String tagOf(String tag) {
        return tag == null || tag.isEmpty() ? DEFAULT_TAG : tag;
    }
}
