package tracker;

import java.util.LinkedHashMap;
import java.util.Map;

/** Counts how often each post was opened in this run of the app. */
public final class PostTracker {

    private static final Map<Integer, Integer> OPENS = new LinkedHashMap<>();

    private PostTracker() {
    }

    public static synchronized void trackOpen(int tid) {
        Integer count = OPENS.get(tid);
        OPENS.put(tid, count == null ? 1 : count + 1);
    }

    public static synchronized int getOpenCount(int tid) {
        Integer count = OPENS.get(tid);
        return count == null ? 0 : count;
    }
}
