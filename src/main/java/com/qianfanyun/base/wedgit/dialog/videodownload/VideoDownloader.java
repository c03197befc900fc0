/*
 * download checks the address and picks the target folder and file, then enqueues an OkHttp GET on
 * the shared client from RetrofitManager and returns at once. The response body is streamed to the
 * file in 8 KB chunks, with progress reported after each chunk; the finished file is then passed
 * to MediaScannerConnection and its path is reported. On failure after the request starts, the
 * partial file is deleted, and the call's isCanceled flag decides between onCancel and
 * onDownloadFailure. The single instance keeps no state between calls.
 */
package com.qianfanyun.base.wedgit.dialog.videodownload;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.text.TextUtils;

import com.wangjing.utilslibrary.AppLaunchUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import network.RetrofitManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a video into the app's movies folder and tells the media scanner about it. One
 * download per call, on OkHttp's threads; the listener follows it.
 */
public final class VideoDownloader {

    private static final VideoDownloader INSTANCE = new VideoDownloader();

    private VideoDownloader() {
    }

    public static VideoDownloader getInstance() {
        return INSTANCE;
    }

    public void download(String url, final VideoDownloadListener listener) {
        // Only http and https addresses are accepted; a null or empty address fails at once,
        // before onStartDownload is called.
        if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
            listener.onDownloadFailure("视频地址无效");
            return;
        }
        final Context context = AppLaunchUtils.getContext();
        // getExternalFilesDir returns null when external storage is not available, and the app's
        // internal files folder is used instead.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "movies");
        }
        // mkdirs runs only when the folder is missing, and its false result counts as a failure
        // only in that case.
        if (!dir.exists() && !dir.mkdirs()) {
            listener.onDownloadFailure("无法创建目录");
            return;
        }
        // The millisecond prefix keeps two downloads of the same address from writing to one file,
        // giving names such as 123_clip.mp4.
        final File target = new File(dir, System.currentTimeMillis() + "_" + fileName(url));
        Call call = RetrofitManager.getInstance().getClient().newCall(new Request.Builder().url(url).build());
        // The call is handed over before it is enqueued, so the caller can cancel it even before
        // the first callback.
        listener.onStartDownload(call);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                target.delete();
                if (call.isCanceled()) {
                    listener.onCancel();
                } else {
                    listener.onDownloadFailure("下载失败：" + e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response, and its body with it, on every path,
                // including the early failure return.
                try (Response r = response) {
                    ResponseBody body = r.body();
                    if (!r.isSuccessful() || body == null) {
                        listener.onDownloadFailure("下载失败 " + r.code());
                        return;
                    }
                    // contentLength is -1 when the server sends no length, and that value is
                    // passed on unchanged as total.
                    long total = body.contentLength();
                    long progress = 0;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            progress += read;
                            listener.onDownloadProgress(progress, total, false);
                        }
                    }
                    // This is reached only after both streams have closed, so the file is complete
                    // when done is true and when the scanner runs.
                    listener.onDownloadProgress(progress, total, true);
                    MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, null);
                    listener.onDownloadSuccess(target.getAbsolutePath());
                } catch (IOException e) {
                    target.delete();
                    // Cancelling during the copy makes the read throw an IOException; isCanceled
                    // tells this apart from a network error.
                    if (call.isCanceled()) {
                        listener.onCancel();
                    } else {
                        listener.onDownloadFailure("下载失败：" + e.getMessage());
                    }
                }
            }
        });
    }

    /** The file name at the end of the address, with a video extension. */
    private static String fileName(String url) {
        String clean = url;
        int query = clean.indexOf('?');
        if (query >= 0) {
            clean = clean.substring(0, query);
        }
        String name = clean.substring(clean.lastIndexOf('/') + 1);
        if (name.isEmpty()) {
            name = "video";
        }
        if (!name.contains(".")) {
            name = name + ".mp4";
        }
        return name;
    }
}
