/*
 * Detects new screenshots by watching the external image MediaStore between startListen() and
 * stopListen(). On each change, the observer runs on the main looper and queries the newest image.
 * It passes that image's path to the listener when the image was added after listening began and
 * its path contains "screenshot" in any case. Changes that arrive while no listener is set are
 * dropped.
 */
package screenshot;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the picture store while listening: a new picture whose path names a screenshot is
 * handed to the listener.
 */
public class ScreenShotListenManager {

    /** Told the path of a screenshot just taken. */
    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private final Context context;
    private OnScreenShotListener listener;
    private ContentObserver observer;
    private long startTime;

    private ScreenShotListenManager(Context context) {
        // The application context is kept so the observer registration does not hold on to a
        // screen's context.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        if (context == null) {
            return null;
        }
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // A second call does nothing, so there is never a double registration and startTime keeps
        // its first value.
        if (observer != null) {
            return;
        }
        startTime = System.currentTimeMillis();
        // The main-looper Handler makes onChange, and so the listener, run on the UI thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                handleChange(uri);
            }
        };
        // Passing true also delivers changes to single image items under the collection.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void handleChange(Uri uri) {
        if (listener == null) {
            return;
        }
        Cursor cursor = null;
        try {
            // The uri may name one item; otherwise the whole collection is queried. Sorting by
            // DATE_ADDED descending makes the first row the newest image.
            cursor = context.getContentResolver().query(uri != null ? uri : MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                    null, null, MediaStore.Images.ImageColumns.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // DATE_ADDED is in seconds and startTime in milliseconds, so it is scaled, e.g.
                // 1000 s becomes 1000000 ms.
                long added = cursor.getLong(1) * 1000L;
                if (path != null && added >= startTime && path.toLowerCase().contains("screenshot")) {
                    listener.onShot(path);
                }
            }
        } catch (Exception e) {
            // Any failure of the query is printed and dropped, so it never escapes the observer
            // callback.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
