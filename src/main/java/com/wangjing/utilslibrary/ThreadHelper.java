/*
 * Posts work to the main thread after a delay through one shared Handler bound to the main looper,
 * so the runnable runs there whichever thread calls.
 */
package com.wangjing.utilslibrary;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread later. */
public final class ThreadHelper {

    private static final ThreadHelper INSTANCE = new ThreadHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ThreadHelper() {
    }

    public static ThreadHelper getInstance() {
        return INSTANCE;
    }

    public void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
