package com.qianfanyun.base.util;

import com.wangjing.utilslibrary.LogUtils;

/** The app's running log of what the user did on a screen (publishing steps and the like). */
public final class AppLogger {
    private static final String TAG = "AppLogger";
    private static final AppLogger INSTANCE = new AppLogger();

    private AppLogger() {
    }

    public static AppLogger getInstance() {
        return INSTANCE;
    }

    public void info(String message) {
        LogUtils.i(TAG, message);
    }
}
