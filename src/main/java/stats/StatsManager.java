package stats;

import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The content statistics of the app (visits, time on page, scrolling). Records are kept in
 * order until the reporting service collects them.
 */
public final class StatsManager {

    private static final StatsManager INSTANCE = new StatsManager();
    private final List<String> records = new ArrayList<>();
    private int scrolls;

    private StatsManager() {
    }

    public static StatsManager getInstance() {
        return INSTANCE;
    }

    /**
     * A visit of a content page: who, which content and board, the action ("0" opened, "1" left),
     * the client, the seconds spent, the content kind ("4" a post) and when.
     */
    public synchronized void newsInfoVisitV2(String uid, String contentId, String forumId, String extra, String action,
                                             String clientId, int duration, String kind, String time, String source, String ext) {
        String record = "visit uid=" + uid + " id=" + contentId + " fid=" + forumId + " action=" + action
                + " client=" + clientId + " duration=" + duration + " kind=" + kind + " time=" + time + " source=" + source;
        records.add(record);
        LogUtils.d("StatsManager", record);
    }

    /** The reader scrolled a content page. */
    public synchronized void onPageScroll() {
        scrolls++;
    }

    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }

    public synchronized int getScrolls() {
        return scrolls;
    }
}
