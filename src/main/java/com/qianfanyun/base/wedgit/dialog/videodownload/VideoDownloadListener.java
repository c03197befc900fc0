package com.qianfanyun.base.wedgit.dialog.videodownload;

import okhttp3.Call;

/**
 * The course of a {@link VideoDownloader} download. Called on the download's thread, not the main
 * thread.
 */
public interface VideoDownloadListener {

    /** The request is under way; call.cancel() stops it (then onCancel follows). */
    void onStartDownload(Call call);

    /** The video is saved at path. */
    void onDownloadSuccess(String path);

    /** progress of total bytes are in (total -1 when the server does not say); done with the last. */
    void onDownloadProgress(long progress, long total, boolean done);

    void onDownloadFailure(String msg);

    /** The download was cancelled; the partial file is removed. */
    void onCancel();
}
