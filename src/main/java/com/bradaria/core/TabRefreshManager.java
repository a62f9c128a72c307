package com.bradaria.core;

import java.lang.ref.WeakReference;

/**
 * Links the home tab bar with the page of the tab: a second tap on the selected tab asks the page
 * to refresh, and the page reports back when it is done (so the tab can stop its animation).
 */
public final class TabRefreshManager {

    public interface OnTabRefreshListener {
        void refreshOnReselect();
    }

    public interface OnRefreshedListener {
        void onRefreshed();
    }

    private static final TabRefreshManager INSTANCE = new TabRefreshManager();
    private WeakReference<OnTabRefreshListener> listener = new WeakReference<>(null);
    private OnRefreshedListener refreshedListener;

    private TabRefreshManager() {
    }

    public static TabRefreshManager getInstance() {
        return INSTANCE;
    }

    public void setListener(OnTabRefreshListener l) {
        listener = new WeakReference<>(l);
    }

    public void setOnRefreshedListener(OnRefreshedListener l) {
        refreshedListener = l;
    }

    /** Called by the tab bar on a reselect; returns false when no page listens. */
    public boolean requestRefresh() {
        OnTabRefreshListener l = listener.get();
        if (l == null) {
            return false;
        }
        l.refreshOnReselect();
        return true;
    }

    public void notifyRefreshed() {
        if (refreshedListener != null) {
            refreshedListener.onRefreshed();
        }
    }
}
