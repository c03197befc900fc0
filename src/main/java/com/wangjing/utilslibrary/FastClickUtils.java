package com.wangjing.utilslibrary;

import android.os.SystemClock;

/**
 * Guards against double taps: a click within {@link #MIN_INTERVAL} ms of the last accepted one is
 * a fast click and should be ignored by the caller.
 */
public class FastClickUtils {

    public static final long MIN_INTERVAL = 500L;

    private static long lastClickTime = 0L;

    private FastClickUtils() {
    }

    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0L && now - lastClickTime < MIN_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
