package com.bradaria.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Counts the started activities: the app is visible while at least one is started. Also keeps the
 * activity that was resumed last.
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private int startedCount;
    private WeakReference<Activity> current = new WeakReference<>(null);

    /** Same as {@link AppLifecycle#addVisibilityListener}, for modules that get this handler. */
    public void addVisibilityListener(AppLifecycle.VisibilityListener listener) {
        AppLifecycle.addVisibilityListener(listener);
    }

    public void removeVisibilityListener(AppLifecycle.VisibilityListener listener) {
        AppLifecycle.removeVisibilityListener(listener);
    }

    public boolean isAppVisible() {
        return startedCount > 0;
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        ActivityTracker.getInstance().track(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        if (startedCount == 1) {
            AppLifecycle.setVisible(true);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0) {
            startedCount--;
        }
        if (startedCount == 0) {
            AppLifecycle.setVisible(false);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        ActivityTracker.getInstance().remove(activity);
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
