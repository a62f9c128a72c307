package com.bradaria.core.utils;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Locale;

/**
 * A short in-memory trail of notable steps (uploads, retries), also written to the log. The last
 * {@value #MAX_ENTRIES} entries can be read back, e.g. for a feedback report.
 */
public final class TraceLog {

    public static final int MAX_ENTRIES = 100;
    private static final Deque<String> entries = new ArrayDeque<>();

    private TraceLog() {
    }

    public static void record(String tag, String message) {
        Log.i(tag, message);
        String time = new SimpleDateFormat("MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        synchronized (entries) {
            if (entries.size() >= MAX_ENTRIES) {
                entries.removeFirst();
            }
            entries.addLast(time + " " + tag + ": " + message);
        }
    }

    public static List<String> getEntries() {
        synchronized (entries) {
            return new ArrayList<>(entries);
        }
    }
}
