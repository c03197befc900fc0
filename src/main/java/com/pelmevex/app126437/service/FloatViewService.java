package com.pelmevex.app126437.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The floating window that keeps a live room playing after its screen is left. While it runs, the
 * live route opens no second room ({@link #isFloatPlaying}).
 * No part of this program holds the player itself: the service holds no window of its own.
 */
public class FloatViewService extends Service {

    /** True while the floating player runs. */
    public static boolean isFloatPlaying = false;

    @Override
    public void onCreate() {
        super.onCreate();
        isFloatPlaying = true;
    }

    @Override
    public void onDestroy() {
        isFloatPlaying = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
