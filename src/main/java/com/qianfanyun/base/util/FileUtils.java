package com.qianfanyun.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import callback.FileCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * File downloads.
 */
public final class FileUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private FileUtils() {
    }

    /**
     * Downloads url to path; the callback gets the path, or the failure with the HTTP code (0 when there was no
     * answer). showProgress and the retry count are taken as the callers pass them; no progress is shown here.
     */
    public static void downloadFile(Context context, boolean showProgress, String url, int retry, final String path,
                                    final FileCallback<String> callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            main.post(() -> callback.onFail(null, e, 0));
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onFail(request, e, 0));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        final int code = response.code();
                        main.post(() -> callback.onFail(request, new IOException("HTTP " + code), code));
                        return;
                    }
                    File file = new File(path);
                    file.getParentFile().mkdirs();
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    main.post(() -> callback.onSuccess(path));
                } catch (IOException e) {
                    main.post(() -> callback.onFail(request, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }

    /** Makes the directory (and its parents) when it does not exist yet. */
    public static boolean createDir(String path) {
        java.io.File dir = new java.io.File(path);
        return dir.isDirectory() || dir.mkdirs();
    }

    /** Deletes the file, or the directory with all it holds. */
    public static boolean deleteFile(java.io.File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        java.io.File[] children = file.listFiles();
        if (children != null) {
            for (java.io.File child : children) {
                deleteFile(child);
            }
        }
        return file.delete();
    }

    /** Whether a file (or directory) is at the path. */
    public static boolean isFileExists(String path) {
        return path != null && !path.isEmpty() && new java.io.File(path).exists();
    }
}
