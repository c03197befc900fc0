package cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * The columns' first pages kept on disk (one file per key in the app's cache folder), so a column
 * can show its last data before, or instead of, a failed load.
 */
public class ForumCacheManager {
    private static ForumCacheManager instance;
    private final File dir;

    private ForumCacheManager(Context context) {
        dir = new File(context.getApplicationContext().getCacheDir(), "forum_cache");
        dir.mkdirs();
    }

    public static synchronized ForumCacheManager getInstance(Context context) {
        if (instance == null) {
            instance = new ForumCacheManager(context);
        }
        return instance;
    }

    public synchronized void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            file(key).delete();
        }
    }

    /**
     * The object kept under key, or null when there is none or it can no longer be read.
     */
    public synchronized Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            file.delete();
            return null;
        }
    }

    public synchronized void remove(String key) {
        file(key).delete();
    }

    /**
     * Drops every kept object.
     */
    public synchronized void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
