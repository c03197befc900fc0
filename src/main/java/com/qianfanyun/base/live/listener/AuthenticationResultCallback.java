package com.qianfanyun.base.live.listener;

/**
 * The answer to whether this app may push a live stream: 1 when it may.
 */
public interface AuthenticationResultCallback {
    void authenticationResult(int result);
}
