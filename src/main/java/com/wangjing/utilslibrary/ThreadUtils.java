/*
 * Runs work on the main thread through one shared main-looper Handler: at once when the caller is
 * already there, otherwise queued.
 */
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread, now or later. */
public final class ThreadUtils {

    private static final ThreadUtils INSTANCE = new ThreadUtils();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ThreadUtils() {
    }

    public static ThreadUtils getInstance() {
        return INSTANCE;
    }

    public void runOnUiThread(Runnable runnable) {
        // From the main thread the runnable runs inline and finishes before this method returns;
        // from any other thread it only waits in the queue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public void runOnUiThreadDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
