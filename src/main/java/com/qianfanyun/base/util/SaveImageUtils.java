/*
 * saveImage hands the work to a new thread. There, save picks the folder, builds a unique file
 * name, fills the file by download or local copy through copy, and asks the media scanner to index
 * it. The path or the exception is then posted back through a Handler on the main looper. Calls
 * share no state, so several saves can run at once, each on its own thread.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.wangjing.utilslibrary.AppLaunchUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import network.RetrofitManager;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves a picture (a web address or a file) into the app's pictures folder and tells the media
 * scanner, so it shows in the gallery. The work runs off the main thread; the callback runs on it
 * with the saved file's path, or the reason it failed.
 */
public class SaveImageUtils {

    public interface SaveImageListenerCallBack {
        void onSuccess(String path);

        void onError(String error);
    }

    /**
     * Each call starts its own thread, and callBack may be null, in which case the outcome is
     * dropped. Every Exception from save, including the ones it throws itself, ends in onError
     * with its message after the Chinese prefix.
     */
    public static void saveImage(final String source, final SaveImageListenerCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String path = save(source);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onSuccess(path);
                            }
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callBack != null) {
                                callBack.onError("保存失败：" + e.getMessage());
                            }
                        }
                    });
                }
            }
        }, "save-image").start();
    }

    /**
     * Throws on an empty source, a folder that can't be made, a non-success or bodiless HTTP
     * answer, or an unreadable local path. On success it returns the absolute path of the new
     * file.
     */
    private static String save(String source) throws Exception {
        if (TextUtils.isEmpty(source)) {
            throw new IllegalArgumentException("没有图片");
        }
        Context context = AppLaunchUtils.getContext();
        // getExternalFilesDir returns null when external storage is not available; a pictures
        // folder under internal storage is used then.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("无法创建目录");
        }
        String name = fileName(source);
        // The millisecond prefix keeps repeated saves of the same source apart: a source ending in
        // /a.png?w=1 becomes the current millis, an underscore and a.png.
        File target = new File(dir, System.currentTimeMillis() + "_" + name);
        if (source.startsWith("http://") || source.startsWith("https://")) {
            Request request = new Request.Builder().url(source).build();
            // The call runs synchronously because this is already a worker thread.
            // Try-with-resources closes the response even when the status check throws.
            try (Response response = RetrofitManager.getInstance().getClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IllegalStateException("下载失败 " + response.code());
                }
                copy(response.body().byteStream(), target);
            }
        } else {
            String path = source.startsWith("file://") ? source.substring("file://".length()) : source;
            copy(new FileInputStream(path), target);
        }
        // The scan is requested without a callback, so the path returns before the gallery may
        // list the picture.
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
        return target.getAbsolutePath();
    }

    private static void copy(InputStream in, File target) throws Exception {
        // Putting in in the resource list closes the caller's stream too, both on success and on a
        // read or write error.
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** The file name at the end of a path or address, with a picture extension. */
    private static String fileName(String source) {
        // Example: a source ending in /pics/cat?x=1 loses the query, keeps cat and gets .jpg,
        // giving cat.jpg; one ending in a slash gives image.jpg. A name already holding a dot,
        // such as v1.2, is kept unchanged.
        String clean = source;
        int query = clean.indexOf('?');
        if (query >= 0) {
            clean = clean.substring(0, query);
        }
        String name = clean.substring(clean.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            name = "image";
        }
        if (!name.contains(".")) {
            name = name + ".jpg";
        }
        return name;
    }
}
