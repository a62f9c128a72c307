package com.bradaria.core.utils;

import java.util.Calendar;

/**
 * Month and week arithmetic for the schedule calendar. Months are 0-based as in
 * {@link Calendar}; weeks start on Sunday.
 */
public final class CalendarUtils {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private CalendarUtils() {
    }

    private static Calendar day(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day, 12, 0, 0);
        return c;
    }

    /** Months from (y1, m1) to (y2, m2); negative when the second lies before the first. */
    public static int getMonthsBetween(int y1, int m1, int y2, int m2) {
        return (y2 - y1) * 12 + (m2 - m1);
    }

    /** Weeks from the week holding the first day to the week holding the second day. */
    public static int getWeeksBetween(int y1, int m1, int d1, int y2, int m2, int d2) {
        Calendar a = day(y1, m1, d1);
        Calendar b = day(y2, m2, d2);
        a.add(Calendar.DAY_OF_MONTH, -(a.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        b.add(Calendar.DAY_OF_MONTH, -(b.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        long days = Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / (double) DAY);
        return (int) (days / 7);
    }

    /** Number of week rows the month takes in a Sunday-first calendar (4 to 6). */
    public static int getWeekRows(int year, int month) {
        Calendar first = day(year, month, 1);
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        return (offset + days + 6) / 7;
    }
}
