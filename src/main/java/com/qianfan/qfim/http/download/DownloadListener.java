package com.qianfan.qfim.http.download;

/**
 * Told of a chat file's download: its start, progress (0-100), and the local path it was saved
 * to, or why it failed. Called on the main thread.
 */
public interface DownloadListener {

    void onStart();

    void onProgress(int progress);

    void onSuccess(String path);

    void onFailure(String error);
}
