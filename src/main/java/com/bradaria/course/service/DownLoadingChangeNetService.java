package com.bradaria.course.service;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.bradaria.course.util.ConnectionChangeReceiver;

/**
 * Runs while replays are being downloaded and tells the user when the network changes: on mobile
 * data the download goes on and costs data, without a network it stalls until one is back.
 * Started again by every download request; the receiver is registered once.
 */
public class DownLoadingChangeNetService extends Service implements ConnectionChangeReceiver.NetworkListener {

    private ConnectionChangeReceiver receiver;
    private int lastType = -1;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (receiver == null) {
            receiver = new ConnectionChangeReceiver();
            receiver.setListener(this);
            registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onWifiConnected() {
        lastType = ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public void onMobileConnected() {
        if (lastType != ConnectivityManager.TYPE_MOBILE) {
            Toast.makeText(this, "当前为非WiFi网络，继续下载将消耗流量", Toast.LENGTH_SHORT).show();
        }
        lastType = ConnectivityManager.TYPE_MOBILE;
    }

    @Override
    public void onNoNetwork() {
        if (lastType != -2) {
            Toast.makeText(this, "网络已断开，下载将在网络恢复后继续", Toast.LENGTH_SHORT).show();
        }
        lastType = -2;
    }

    @Override
    public void onDestroy() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
