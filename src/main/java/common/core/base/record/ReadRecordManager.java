package common.core.base.record;

import java.util.HashSet;

import prefs.PreferenceHelper;

/**
 * The info-flow items the user has opened (read), kept in the app's preferences by item id.
 */
public class ReadRecordManager {

    private static final String KEY_READ_IDS = "info_flow_read_ids";

    private ReadRecordManager() {
    }

    /** Records the item as read. */
    public static synchronized void markRead(String id) {
        if (id == null) {
            return;
        }
        HashSet<String> ids = new HashSet<>(PreferenceHelper.getInstance().getStringSet(KEY_READ_IDS, new HashSet<String>()));
        if (ids.add(id)) {
            PreferenceHelper.getInstance().putStringSet(KEY_READ_IDS, ids);
        }
    }
}
