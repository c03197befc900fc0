/*
 * One flag is held in memory and mirrored to the private preferences file "log_upload" under
 * "need_upload", so it outlives a restart; init loads it and keeps the context that later writes
 * go through.
 */
package logupload;

import android.content.Context;

/**
 * Keeps whether the server asked (by an IM command) for the app's log to be uploaded.
 */
public final class LogUploadManager {
    private static final LogUploadManager INSTANCE = new LogUploadManager();
    private Context context;
    private boolean needUpload;

    public static LogUploadManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        needUpload = context.getSharedPreferences("log_upload", Context.MODE_PRIVATE).getBoolean("need_upload", false);
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
        // Before init the context is null: the flag then changes only in memory.
        if (context != null) {
            context.getSharedPreferences("log_upload", Context.MODE_PRIVATE).edit().putBoolean("need_upload", needUpload).apply();
        }
    }
}
