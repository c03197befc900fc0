/*
 * Wraps one private SharedPreferences file behind a lazily created, process-wide instance that is
 * built from AppLaunchUtils' context on the first getInstance(). Every write goes through apply(),
 * so the in-memory values change at once and reach disk later. getInt and getLong read the raw
 * stored object, so a number stored at either width is accepted. getStringSet hands back a copy,
 * so callers may change it.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.wangjing.utilslibrary.AppLaunchUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * The app's key-value settings, kept in one SharedPreferences file of the application.
 */
public class PreferenceHelper {

    private static final String FILE_NAME = "app_preference";

    /**
     * volatile is needed for the double-checked locking below, so another thread never sees a
     * half-built instance.
     */
    private static volatile PreferenceHelper instance;

    private final SharedPreferences preferences;

    private PreferenceHelper(Context context) {
        preferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceHelper getInstance() {
        if (instance == null) {
            synchronized (PreferenceHelper.class) {
                if (instance == null) {
                    // AppLaunchUtils.getContext() must already return a usable context here,
                    // because the constructor calls getSharedPreferences on it.
                    instance = new PreferenceHelper(AppLaunchUtils.getContext());
                }
            }
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates the in-memory map before returning, so a getString right after sees the
        // new value even though the disk write is still pending.
        preferences.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /** An int setting; one stored as a long is narrowed. */
    public int getInt(String key, int defValue) {
        // Going through getAll() avoids the ClassCastException that getInt throws for a stored
        // long; e.g. a stored 5000000000L narrows to 705032704, a stored 2.7f truncates to 2, and
        // a string or boolean falls back to defValue.
        Object value = preferences.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return defValue;
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** A long setting; one stored as an int is widened. */
    public long getLong(String key, long defValue) {
        // A stored Integer 7 comes back as 7L, a float is truncated, and any non-number returns
        // defValue.
        Object value = preferences.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return defValue;
    }

    public void putLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /** A copy of the stored set (safe to change), or defValues when none is stored. */
    public HashSet<String> getStringSet(String key, HashSet<String> defValues) {
        // The null default separates "nothing stored" from a stored empty set; a stored empty set
        // returns an empty copy, not defValues.
        Set<String> stored = preferences.getStringSet(key, null);
        return stored == null ? defValues : new HashSet<>(stored);
    }

    public void putStringSet(String key, Set<String> values) {
        preferences.edit().putStringSet(key, values).apply();
    }
}
