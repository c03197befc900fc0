/*
 * Both getters return compile-time constants, so every call gives channel id 0 and the name
 * "official".
 */
package com.pelmevex.app126437.util;

/**
 * The distribution channel this build is for.
 */
public final class ChannelUtils {
    private static final int CHANNEL_ID = 0;
    private static final String CHANNEL_NAME = "official";

    private ChannelUtils() {
    }

    public static int getChannelId() {
        return CHANNEL_ID;
    }

    public static String getChannelName() {
        return CHANNEL_NAME;
    }
}
