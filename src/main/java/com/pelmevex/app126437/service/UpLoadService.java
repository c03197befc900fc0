package com.pelmevex.app126437.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background service that uploads the pai being published (the pai page shows its badge while
 * it runs). The program names it, and no part of this program starts it or holds its work: it
 * does nothing of its own and stops when started.
 */
public class UpLoadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
