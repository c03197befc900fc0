package com.qianfanyun.base.live.listener;

/**
 * Hears the events of a streaming session that the app may handle: the microphone failed, the stream asks to be
 * restarted (after the connection dropped).
 */
public interface StreamSessionListener {
    void onRecordAudioFailedHandled(int code);

    void onRestartStreamingHandled(int code);
}
