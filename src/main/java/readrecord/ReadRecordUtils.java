package readrecord;

import com.wangjing.dbhelper.model.NewReadEntify;

import prefs.PreferenceHelper;

/**
 * The read records (what the user has read, and when), kept in the app's preferences by key.
 */
public class ReadRecordUtils {

    private static final String KEY_PREFIX = "read_record_";

    private ReadRecordUtils() {
    }

    /** The record of the key, or null when there is none. */
    public static NewReadEntify getRecord(String key) {
        long time = PreferenceHelper.getInstance().getLong(KEY_PREFIX + key, -1L);
        return time < 0 ? null : new NewReadEntify(key, time);
    }

    /** Forgets the record of the key. */
    public static void removeRecord(String key) {
        PreferenceHelper.getInstance().putLong(KEY_PREFIX + key, -1L);
    }
}
