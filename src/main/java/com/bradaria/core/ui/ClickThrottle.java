package com.bradaria.core.ui;

import android.os.SystemClock;

/**
 * Lets a click through at most once per interval, to ignore double taps.
 */
public class ClickThrottle {

    private final long intervalMs;
    private long lastClick;

    public ClickThrottle(long intervalMs) {
        this.intervalMs = intervalMs;
    }

    /**
     * True when a click came less than the interval ago; otherwise this click is recorded and false
     * is returned.
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0 && now - lastClick < intervalMs) {
            return true;
        }
        lastClick = now;
        return false;
    }

    public boolean isBlocked() {
        return isFastClick();
    }
}
