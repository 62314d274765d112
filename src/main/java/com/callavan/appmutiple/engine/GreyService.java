package com.callavan.appmutiple.engine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keep-alive service started by JumpUtils.startKeepAliveService; asks the system to restart it when killed.
 */
public class GreyService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
