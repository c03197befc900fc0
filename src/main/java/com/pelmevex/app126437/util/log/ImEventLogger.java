package com.pelmevex.app126437.util.log;

import android.util.Log;

/**
 * Log of the IM core's events (login, send, token).
 */
public final class ImEventLogger {
    public static final ImEventLogger INSTANCE = new ImEventLogger();

    private ImEventLogger() {
    }

    public void log(String content, String title) {
        Log.d("ImEvent", title + " " + content);
    }
}
