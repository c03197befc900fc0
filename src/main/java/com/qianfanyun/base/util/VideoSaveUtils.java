/*
 * Copies a video file into the shared Movies collection through MediaStore and reports the outcome
 * once, through the callback's onSuccess or onFailure. A gallery row is inserted first, then the
 * file's bytes are streamed into it; if copying fails, the row is deleted so no empty entry
 * remains.
 */
package com.qianfanyun.base.util;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.wangjing.utilslibrary.video.VideoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Saves a downloaded video into the device's gallery (Movies). */
public class VideoSaveUtils {

    public static void saveToGallery(Context context, String path, VideoUtils.SaveCallback callback) {
        File file = new File(path);
        // A missing file fails before any gallery row is created.
        if (!file.exists()) {
            callback.onFailure();
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        // Every file is labelled video/mp4, whatever its real format.
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_MOVIES);
        try {
            Uri uri = context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
            // The resolver returns null when it refuses to create the row.
            if (uri == null) {
                callback.onFailure();
                return;
            }
            try (InputStream in = new FileInputStream(file);
                 OutputStream out = context.getContentResolver().openOutputStream(uri)) {
                if (out == null) {
                    context.getContentResolver().delete(uri, null, null);
                    callback.onFailure();
                    return;
                }
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                context.getContentResolver().delete(uri, null, null);
                // Rethrown so that the outer catch reports the failure after the half-written row
                // is removed.
                throw e;
            }
            // Reached only after both streams have closed without error.
            callback.onSuccess();
        } catch (Exception e) {
            callback.onFailure();
        }
    }
}
