package report;

import com.wangjing.utilslibrary.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's publish log: one record for each piece of content the user published (who, the
 * content's id, its body, its title and its kind, "4" a post). Records are kept in order until
 * the reporting service collects them.
 */
public final class ReportUtil {

    private static final ReportUtil INSTANCE = new ReportUtil();
    private final List<String[]> records = new ArrayList<>();

    private ReportUtil() {
    }

    public static ReportUtil getInstance() {
        return INSTANCE;
    }

    /** Records that the user uid published content targetId (its body, title and kind). */
    public synchronized void reportLogV2(String uid, String targetId, String content, String title, String type) {
        records.add(new String[]{uid, targetId, content, title, type, String.valueOf(System.currentTimeMillis())});
        LogUtils.d("ReportUtil", "publish uid=" + uid + " id=" + targetId + " type=" + type);
    }

    /** The records so far, oldest first: uid, id, content, title, type, time. */
    public synchronized List<String[]> getRecords() {
        return new ArrayList<>(records);
    }
}
