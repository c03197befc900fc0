package com.pelmevex.app126437.weboffonline;

import android.content.Context;

import java.io.File;

/**
 * The folder where offline web pages are cached.
 */
public final class OfflineCacheManager {
    public static final OfflineCacheManager INSTANCE = new OfflineCacheManager();
    private OfflineCacheManager() {
    }

    public void init(Context context) {
        new File(context.getCacheDir(), "offline_web").mkdirs();
    }
}
