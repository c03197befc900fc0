package com.pelmevex.app126437.util;

import java.util.ArrayList;
import java.util.List;

/** Content events (type 1: a post was viewed) with the content id and its board. */
public final class EventTracker {

    private static final EventTracker INSTANCE = new EventTracker();
    private final List<int[]> events = new ArrayList<>();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void track(int type, int contentId, int forumId) {
        events.add(new int[]{type, contentId, forumId});
    }

    public synchronized List<int[]> getEvents() {
        return new ArrayList<>(events);
    }
}
