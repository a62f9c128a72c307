package com.bradaria.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;

import com.bradaria.core.utils.NetworkUtils;
import com.bradaria.core.utils.UserUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the connectivity with ConnectivityManager and holds the session values that requests
 * made without a context need (user id and token, taken at {@link #init}). It is "pending" until
 * the first network state is known; listeners then get {@code onReady()} once, and
 * {@code onAvailable()} each time a network comes up.
 * <p>
 * It also keeps the position of the coupon row in the post feed, as last set by
 * {@link #setCouponPosition(int)} (0 means no row).
 */
public final class NetworkMonitor {

    public interface NetworkListener {
        default void onReady() {
        }

        default void onAvailable() {
        }
    }

    private static final String PREFS = "network_monitor";
    private static final String KEY_COUPON_POSITION = "couponPosition";
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    private final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private SharedPreferences prefs;
    private volatile boolean pending = true;
    private volatile boolean connected;
    private String userId = "";
    private String token = "";

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context ctx, String userId) {
        this.userId = userId == null ? "" : userId;
        if (ctx == null) {
            return;
        }
        this.token = UserUtils.getToken(ctx);
        if (context != null) {
            return;
        }
        context = ctx.getApplicationContext();
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            markReady(NetworkUtils.isNetworkAvailable(context));
            return;
        }
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .build();
        cm.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                mainHandler.post(() -> {
                    connected = true;
                    markReady(true);
                    for (NetworkListener l : listeners) {
                        l.onAvailable();
                    }
                });
            }

            @Override
            public void onLost(Network network) {
                mainHandler.post(() -> connected = NetworkUtils.isNetworkAvailable(context));
            }
        });
        // With no network at all no callback comes, so the state is settled here too.
        boolean now = NetworkUtils.isNetworkAvailable(context);
        if (!now) {
            markReady(false);
        }
    }

    private void markReady(boolean isConnected) {
        connected = isConnected;
        if (!pending) {
            return;
        }
        pending = false;
        for (NetworkListener l : listeners) {
            l.onReady();
        }
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isLoading() {
        return pending;
    }

    public boolean isConnected() {
        return connected;
    }

    public void addListener(NetworkListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(NetworkListener listener) {
        listeners.remove(listener);
    }

    public String getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public int getCouponPosition() {
        return prefs == null ? 0 : prefs.getInt(KEY_COUPON_POSITION, 0);
    }

    public void setCouponPosition(int position) {
        if (prefs != null) {
            prefs.edit().putInt(KEY_COUPON_POSITION, position).apply();
        }
    }
}
