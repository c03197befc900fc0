package com.pelmevex.app126437.util.log;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Log of the IM core's events (login, send, token), kept for the debug screens.
 */
public final class ImEventLogger {
    public static final ImEventLogger INSTANCE = new ImEventLogger();
    private static final int MAX = 200;
    private final List<String> events = new ArrayList<>();

    private ImEventLogger() {
    }

    public synchronized void log(String content, String title) {
        events.add(title + "\n" + content);
        if (events.size() > MAX) {
            events.remove(0);
        }
        Log.d("ImEvent", title + " " + content);
    }

    public synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }
}
