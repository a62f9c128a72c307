// Stand-in for the live and replay video SDK: watcher of the network state.
package com.melsanor.melsanor_live_sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.WeakHashMap;

/**
 * Keeps one connectivity receiver per registered context and remembers whether the network is up.
 */
public final class NetworkStateManager {
    private static final NetworkStateManager instance = new NetworkStateManager();

    private final WeakHashMap<Context, BroadcastReceiver> receivers = new WeakHashMap<>();
    private volatile boolean connected = true;

    private NetworkStateManager() {
    }

    public static NetworkStateManager getInstance() {
        return instance;
    }

    public boolean isConnected() {
        return connected;
    }

    public synchronized void register(Context context) {
        if (context == null || receivers.containsKey(context)) {
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                connected = info != null && info.isConnected();
            }
        };
        try {
            context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            receivers.put(context, receiver);
        } catch (RuntimeException e) {
            LogUtils.log("network receiver not registered: " + e);
        }
    }

    public synchronized void unregister(Context context) {
        if (context == null) {
            return;
        }
        BroadcastReceiver receiver = receivers.remove(context);
        if (receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch (RuntimeException e) {
                LogUtils.log("network receiver not unregistered: " + e);
            }
        }
    }
}
