/*
 * Every public call, whatever its name, ends in one of the four track overloads and from there in
 * the private send method. That method drops the event while tracking is off or the context or
 * event key is null, and otherwise passes it to StatService.trackCustomEvent. The many alternative
 * method names forward their arguments unchanged, so a change to send or track changes them all.
 * The only shared state is the enabled flag: either init sets it, every call reads it, and nothing
 * here clears it again.
 */
package com.bradaria.core.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.stat.StatService;

import java.util.List;

/**
 * User-behaviour events: an event key, the page it happened on and an optional value (an id or a
 * label). Each event goes to the MTA statistics service as a custom event whose arguments are the
 * page and the value. Nothing is sent before {@link #init(Context)} (or {@link #init()}) has been
 * called.
 */
public final class EventTracker {

    private static final String TAG = "EventTracker";
    /**
     * Volatile, so a flag set by init on one thread is seen by tracking calls on other threads
     * without any locking.
     */
    private static volatile boolean enabled;

    private EventTracker() {
    }

    public static void init() {
        enabled = true;
    }

    /**
     * The context is not used, so both init methods do the same thing.
     */
    public static void init(Context context) {
        enabled = true;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * A null value picks the call with only the page as argument. Any other value is sent as
     * String.valueOf(value), so an int 42 becomes "42". A null page becomes the empty string in
     * both branches.
     */
    private static void send(Context context, String event, String page, Object value) {
        if (!enabled || context == null || event == null) {
            return;
        }
        try {
            if (value == null) {
                StatService.trackCustomEvent(context, event, page == null ? "" : page);
            } else {
                StatService.trackCustomEvent(context, event, page == null ? "" : page, String.valueOf(value));
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "event " + event + " not sent", e);
        }
    }

    // ---------------------------------------------------------------- track

    public static void track(Context context, String event, String page) {
        // Passing null selects the branch in send that sends no value argument.
        send(context, event, page, null);
    }

    public static void track(Context context, String event, String page, String value) {
        send(context, event, page, value);
    }

    public static void track(Context context, String event, String page, int value) {
        // The int is boxed, so it reaches send as non-null and is always sent as a value, even
        // when it is 0.
        send(context, event, page, value);
    }

    public static void track(Context context, String event, String page, long value) {
        send(context, event, page, value);
    }

    // ---------------------------------------------------------------- other names of track

    public static void trackEvent(Context context, String event, String page) {
        // Each method from here on forwards to the track overload with the same parameter types;
        // only the name differs.
        track(context, event, page);
    }

    public static void trackEvent(Context context, String event, String page, String value) {
        track(context, event, page, value);
    }

    public static void trackEvent(Context context, String event, String page, int value) {
        track(context, event, page, value);
    }

    public static void trackEvent(Context context, String event, String page, long value) {
        track(context, event, page, value);
    }

    public static void onEvent(Context context, String event, String page) {
        track(context, event, page);
    }

    public static void onEvent(Context context, String event, String page, String value) {
        track(context, event, page, value);
    }

    public static void onEvent(Context context, String event, String page, int value) {
        track(context, event, page, value);
    }

    public static void onEvent(Context context, String event, String page, long value) {
        track(context, event, page, value);
    }

    public static void logEvent(Context context, String event, String page) {
        track(context, event, page);
    }

    public static void logEvent(Context context, String event, String page, String value) {
        track(context, event, page, value);
    }

    public static void logEvent(Context context, String event, String page, int value) {
        track(context, event, page, value);
    }

    public static void trackAction(Context context, String event, String page) {
        track(context, event, page);
    }

    public static void trackAction(Context context, String event, String page, String value) {
        track(context, event, page, value);
    }

    public static void trackAction(Context context, String event, String page, int value) {
        track(context, event, page, value);
    }

    public static void trackActionText(Context context, String event, String page, String text) {
        // A null text is treated like track without a value, because send checks for null after
        // the call.
        track(context, event, page, text);
    }

    public static void trackEventWithId(Context context, String event, String page, int id) {
        track(context, event, page, id);
    }

    public static void trackEventWithId(Context context, String event, String page, String id) {
        track(context, event, page, id);
    }

    public static void trackEventWithValue(Context context, String event, String page, String value) {
        track(context, event, page, value);
    }

    public static void trackEventWithValue(Context context, String event, String page, int value) {
        track(context, event, page, value);
    }

    public static void trackWithValue(Context context, String event, String page, String value) {
        track(context, event, page, value);
    }

    public static void trackWithValue(Context context, String event, String page, int value) {
        track(context, event, page, value);
    }

    public static void trackValue(Context context, String event, String page, String value) {
        track(context, event, page, value);
    }

    public static void trackId(Context context, String event, String page, int id) {
        track(context, event, page, id);
    }

    public static void trackClick(Context context, String event, String page, int id) {
        track(context, event, page, id);
    }

    public static void trackEventForUser(Context context, String event, String page, String userId) {
        // A null userId sends the event with the page alone and no user argument.
        track(context, event, page, userId);
    }

    public static void trackEventForUser(Context context, String event, String page, int userId) {
        track(context, event, page, userId);
    }

    public static void trackPageEvent(Context context, String event, String page, int value) {
        // Unlike the two-argument trackPageEvent below, this one uses the caller's event key
        // instead of "pageview".
        track(context, event, page, value);
    }

    /** A page view: the event key is "pageview" and the page is [page]. */
    public static void trackPageEvent(Context context, String page) {
        // For example, trackPageEvent(ctx, "home") sends event "pageview" with the single argument
        // "home".
        track(context, "pageview", page);
    }

    /** Reports how many items a list showed, and whether it was a refresh or a further page. */
    public static void trackExposure(Context context, List<?> items, boolean isRefresh, String page) {
        // A null list counts as 0 items, so an exposure event is still sent, with the value "0".
        int count = items == null ? 0 : items.size();
        // For example, a refresh that shows 20 items sends "exposure_refresh" with the page and
        // "20", while loading a further page of 10 sends "exposure_more" with "10".
        track(context, isRefresh ? "exposure_refresh" : "exposure_more", page, count);
    }
}
