package com.bradaria.course.ui.calendar.year;

/**
 * What the year picker asks of its page: show a picked month, or return the schedule to its start.
 */
public interface CalendarYearListener {
    void scrollToDate(int year, int month);

    void resetSchedule();
}
