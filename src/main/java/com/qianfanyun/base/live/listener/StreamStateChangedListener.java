package com.qianfanyun.base.live.listener;

/**
 * Hears the state of a stream being pushed: 1 ready, 13 the camera's stream failed to open, 14 screen capture refused.
 */
public interface StreamStateChangedListener {
    void streamingStateChange(int type);
}
