/*
 * Holds, in one process-wide instance, an in-memory history of at most 200 entries. insert removes
 * every entry with the same type, side_id and uid, stamps the new one with the current time and
 * puts it first. It then drops entries from the end, the oldest, until the list is back within the
 * cap.
 */
package history;

import com.wangjing.dbhelper.model.ViewHistoryItemEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The reader's history, newest first; reading the same thing again moves it to the top. */
public final class ViewHistoryManager {

    private static final ViewHistoryManager INSTANCE = new ViewHistoryManager();
    private static final int MAX = 200;
    private final List<ViewHistoryItemEntity> items = new ArrayList<>();

    private ViewHistoryManager() {
    }

    public static ViewHistoryManager getInstance() {
        return INSTANCE;
    }

    public synchronized void insert(ViewHistoryItemEntity entity) {
        for (Iterator<ViewHistoryItemEntity> it = items.iterator(); it.hasNext(); ) {
            ViewHistoryItemEntity old = it.next();
            if (old.getType() == entity.getType() && old.getSide_id() == entity.getSide_id() && old.getUid() == entity.getUid()) {
                it.remove();
            }
        }
        entity.setTime(System.currentTimeMillis());
        items.add(0, entity);
        while (items.size() > MAX) {
            items.remove(items.size() - 1);
        }
    }

    public synchronized List<ViewHistoryItemEntity> getAll() {
        // Returns a copy, so callers can't change the list or race with insert.
        return new ArrayList<>(items);
    }
}
