package com.bradaria.core.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time conversions. Server times are text in the forms "yyyy-MM-dd HH:mm:ss",
 * "yyyy-MM-dd HH:mm" or "yyyy-MM-dd", in the device's time zone; text that cannot be read counts
 * as 0 milliseconds.
 */
public final class TimeUtils {

    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    public static final String PATTERN_DATE = "yyyy-MM-dd";
    private static final String[] PATTERNS = {PATTERN_DATE_TIME, "yyyy-MM-dd HH:mm", PATTERN_DATE};

    private TimeUtils() {
    }

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    // ---------------------------------------------------------------- parsing

    /** Milliseconds of a server time text; 0 when it cannot be read. */
    public static long parseTime(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String t = time.trim();
        if (TextUtils.isDigitsOnly(t)) {
            return Long.parseLong(t);
        }
        for (String pattern : PATTERNS) {
            try {
                SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
                format.setLenient(false);
                Date date = format.parse(t);
                if (date != null) {
                    return date.getTime();
                }
            } catch (ParseException ignored) {
            }
        }
        return 0;
    }

    public static long toMillis(String time) {
        return parseTime(time);
    }

    public static long getTimeMillis(String time) {
        return parseTime(time);
    }

    /** Milliseconds to whole seconds, as the IM timestamps use them. */
    public static int toSeconds(long millis) {
        return (int) (millis / 1000L);
    }

    public static int getSeconds(long millis) {
        return toSeconds(millis);
    }

    public static int getTimeSeconds(long millis) {
        return toSeconds(millis);
    }

    public static int getTimeIndex(long millis) {
        return toSeconds(millis);
    }

    // ---------------------------------------------------------------- distances to now

    /** Seconds from now until the time (negative when it has passed). */
    public static long getSecondsUntil(String time) {
        return (parseTime(time) - System.currentTimeMillis()) / 1000L;
    }

    /** Minutes from now until the time (negative when it has passed). */
    public static long minutesUntil(String time) {
        return (parseTime(time) - System.currentTimeMillis()) / 60_000L;
    }

    /** Minutes from now until the time, as the schedules compare it with their thresholds. */
    public static long getTimeDiff(String time) {
        return minutesUntil(time);
    }

    public static long getTimeDifference(String time) {
        return minutesUntil(time);
    }

    /** Minutes passed since the time (negative while it is still ahead). */
    public static long elapsedMinutes(String time) {
        return -minutesUntil(time);
    }

    /** True while the start time is still ahead. */
    public static boolean isLiveNotStarted(String startTime) {
        return parseTime(startTime) > System.currentTimeMillis();
    }

    // ---------------------------------------------------------------- formatting

    /** "yyyy-MM-dd HH:mm:ss". */
    public static String formatTime(long millis) {
        return format(millis, PATTERN_DATE_TIME);
    }

    /** A server time text shown as "MM-dd HH:mm"; the text itself when it cannot be read. */
    public static String formatTime(String time) {
        long millis = parseTime(time);
        return millis == 0 ? (time == null ? "" : time) : format(millis, "MM-dd HH:mm");
    }

    public static String formatDateTime(long millis) {
        return format(millis, PATTERN_DATE_TIME);
    }

    public static String formatMsgTime(long millis) {
        return format(millis, PATTERN_DATE_TIME);
    }

    public static String formatRequestTime(long millis) {
        return format(millis, PATTERN_DATE_TIME);
    }

    public static String formatTimestamp(long millis) {
        return format(millis, PATTERN_DATE_TIME);
    }

    /** "yyyy.MM.dd". */
    public static String formatDate(long millis) {
        return format(millis, "yyyy.MM.dd");
    }

    public static String formatDate(Date date) {
        return date == null ? "" : formatDate(date.getTime());
    }

    /** A server time text as "yyyy.MM.dd"; the text itself when it cannot be read. */
    public static String formatDate(String time) {
        long millis = parseTime(time);
        return millis == 0 ? (time == null ? "" : time) : formatDate(millis);
    }

    /** A server time text in another pattern; "" when it cannot be read. */
    public static String format(String time, String pattern) {
        long millis = parseTime(time);
        return millis == 0 ? "" : format(millis, pattern);
    }

    /** A duration as "HH:mm:ss" (hours only when there are any: "mm:ss"). */
    public static String formatDuration(long millis) {
        long total = Math.max(millis, 0) / 1000L;
        long h = total / 3600;
        long m = total % 3600 / 60;
        long s = total % 60;
        if (h > 0) {
            return String.format(Locale.ROOT, "%02d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.ROOT, "%02d:%02d", m, s);
    }

    public static String formatDuration(int millis) {
        return formatDuration((long) millis);
    }

    /** "今天", "昨天", or the date itself for a "yyyy-MM-dd" text. */
    public static String toDayString(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        Calendar today = Calendar.getInstance();
        String todayText = format(today.getTimeInMillis(), PATTERN_DATE);
        today.add(Calendar.DAY_OF_YEAR, -1);
        String yesterdayText = format(today.getTimeInMillis(), PATTERN_DATE);
        if (date.equals(todayText)) {
            return "今天";
        }
        if (date.equals(yesterdayText)) {
            return "昨天";
        }
        return date;
    }
}
