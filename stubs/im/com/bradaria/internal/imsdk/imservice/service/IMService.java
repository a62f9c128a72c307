// Stand-in for the in-house IM SDK: the background service that keeps the IM connection.
package com.bradaria.internal.imsdk.imservice.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import chat.im.sdk.base.api.manager.ConnectionClient;
import chat.im.sdk.base.api.manager.ImClient;
import chat.im.sdk.base.boot.SdkBootstrap;

/**
 * The connection itself lives in ConnectionClient (in-process server); the service only marks
 * the SDK as started and reconnects a logged-in user when started again.
 */
public class IMService extends Service {
    public static boolean isStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        SdkBootstrap.init(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        isStarted = true;
        ImClient client = ImClient.getInstance();
        if (client.getLoginImId() > 0 && !client.isLogout() && !ConnectionClient.getInstance().isConnected()) {
            ConnectionClient.getInstance().reconnect();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        isStarted = false;
        super.onDestroy();
    }
}
