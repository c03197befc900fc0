package com.qianfanyun.base.util;

import config.AppConfig;

/**
 * The key that signs the bury-point reports: the app's private key, whose halves AppConfig holds.
 */
public final class SecretKeyUtils {
    private SecretKeyUtils() {
    }

    public static String getSecretKey() {
        return AppConfig.APP_PRIVATE_KEY_LEFT + AppConfig.APP_PRIVATE_KEY_RIGHT;
    }
}
