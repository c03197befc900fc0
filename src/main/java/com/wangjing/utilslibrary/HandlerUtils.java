/*
 * Builds one instance lazily with double-checked locking on the volatile field, so every caller
 * shares a single Handler bound to the main looper. Posted runnables run on the main thread after
 * their delay.
 */
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

/**
 * One handler on the main thread for work posted from anywhere.
 */
public class HandlerUtils {

    private static volatile HandlerUtils instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static HandlerUtils getInstance() {
        if (instance == null) {
            synchronized (HandlerUtils.class) {
                if (instance == null) {
                    instance = new HandlerUtils();
                }
            }
        }
        return instance;
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        // Returns false when the runnable could not be queued, for example when the looper is
        // quitting.
        return handler.postDelayed(runnable, delayMillis);
    }

    /**
     * A null runnable removes nothing.
     */
    public void removeCallbacks(Runnable runnable) {
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
    }
}
