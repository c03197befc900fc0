package com.qianfanyun.base.live.listener;

/**
 * Hears the music mixed into a live stream: how far it has played and when it starts or stops.
 */
public abstract class AudioMixListener {

    /** @param progress the position played, in milliseconds; @param max the music's length */
    public abstract void onProgress(long progress, long max);

    /** The music started, paused or ended. */
    public abstract void onStatusChanged();
}
