package com.bradaria.core.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Day-level date helpers for calendars and schedules.
 */
public final class TimeUtil {

    private static final String[] WEEKDAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private TimeUtil() {
    }

    /** "yyyy-MM-dd" of a time in milliseconds. */
    public static String getDateByTimeStamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** Milliseconds of a date or date-time text; 0 when it cannot be read. */
    public static long parseToMillis(String date) {
        return TimeUtils.parseTime(date);
    }

    /** "周一" ... "周日" for a date text; "" when it cannot be read. */
    public static String getWeekday(String date) {
        long millis = parseToMillis(date);
        if (millis == 0) {
            return "";
        }
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return WEEKDAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** Milliseconds of an "HH:mm:ss" time of day (on 1970-01-01); 0 when it cannot be read. */
    public static long getHHmmssLongTime(String time) {
        try {
            return new SimpleDateFormat("HH:mm:ss", Locale.CHINA).parse(time).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** "HH:mm" of a time in milliseconds. */
    public static String getHourAndMin(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
