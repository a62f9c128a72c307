/*
 * Maps connectivity broadcasts onto a NetworkListener. With no active network it calls
 * onNoNetwork, on Wi-Fi onWifiConnected, and on mobile data onMobileConnected; other network types
 * produce no callback. Nothing is reported until setListener has supplied a listener, and only the
 * most recently set listener is called.
 */
package com.bradaria.course.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    private NetworkListener listener;

    public interface NetworkListener {
        void onWifiConnected();
        void onMobileConnected();
        void onNoNetwork();
    }

    public void setListener(NetworkListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast arriving before a listener is set, or with no context, is dropped and not
        // replayed later.
        if (listener == null || context == null) {
            return;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if (manager != null) {
            // 无网络
            if (networkInfo == null) {
                listener.onNoNetwork();
                return;
            }
            // wifi
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                listener.onWifiConnected();
            }
            // 移动网络
            else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                listener.onMobileConnected();
            }

        }
    }
}
