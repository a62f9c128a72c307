/*
 * Keeps the started activities in a single shared registry through weak references, so tracking an
 * activity does not keep it in memory. Every public method is synchronized on that one instance.
 * Cleared references are pruned in track, size and finishAll, and remove drops them as it scans.
 */
package com.bradaria.core;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Keeps weak references to the live activities, so that all of them can be closed at once
 * (for example on logout).
 */
public final class ActivityTracker {

    private static final ActivityTracker INSTANCE = new ActivityTracker();

    /**
     * With weak references, a destroyed activity that was never removed drops out at the next
     * prune.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActivityTracker() {
    }

    public static ActivityTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void track(Activity activity) {
        if (activity == null) {
            return;
        }
        // Pruning first lets the duplicate check below run over live entries only.
        prune();
        for (WeakReference<Activity> ref : activities) {
            // Activities are compared by identity, so an activity tracked twice is stored once.
            if (ref.get() == activity) {
                return;
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    public synchronized void remove(Activity activity) {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            Activity a = it.next().get();
            // Cleared references are removed here too, so remove does part of prune's work.
            if (a == null || a == activity) {
                it.remove();
            }
        }
    }

    public synchronized int size() {
        prune();
        return activities.size();
    }

    /**
     * Finishes every tracked activity except {@code keep} (which may be null).
     */
    public synchronized void finishAll(Activity keep) {
        // The loop runs over a copy, so a call to remove from the same thread while activities
        // finish cannot change the list being iterated.
        for (WeakReference<Activity> ref : new ArrayList<>(activities)) {
            Activity a = ref.get();
            // Activities that are already finishing are skipped; finished ones stay in the list
            // until they are removed or collected.
            if (a != null && a != keep && !a.isFinishing()) {
                a.finish();
            }
        }
        prune();
    }

    private void prune() {
        Iterator<WeakReference<Activity>> it = activities.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
    }
}
