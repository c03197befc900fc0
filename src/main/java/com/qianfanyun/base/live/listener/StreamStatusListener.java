package com.qianfanyun.base.live.listener;

/**
 * Hears the status of a stream being pushed (bit rate, frames, the network's state).
 */
public interface StreamStatusListener {
    void onStatusChanged(int status);
}
