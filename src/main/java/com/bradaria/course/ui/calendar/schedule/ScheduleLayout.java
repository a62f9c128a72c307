/*
 * Stacks a MonthCalendarView over a ListView and sits between the calendar and the page. It
 * registers itself as the calendar's listener and forwards date and lesson events to the listener
 * set with setOnCalendarClickListener. Class dates arrive as DateBaseEntity lists and are turned
 * into yyyy-MM-dd DateFlagEntity marks for the calendar. scrollToMonth and scrollToToday move the
 * pager relative to its middle page, which stands for the current month.
 */
package com.bradaria.course.ui.calendar.schedule;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.greendao.dao.DateBaseEntity;
import com.bradaria.core.utils.CalendarUtils;
import com.bradaria.course.entity.DateFlagEntity;
import com.bradaria.course.ui.calendar.CalendarCallback;
import com.bradaria.course.ui.calendar.DateSelectListener;
import com.bradaria.course.ui.calendar.ScheduleRefreshListener;
import com.bradaria.course.ui.calendar.month.MonthCalendarView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The schedule page's month grid over the list of its lessons. Days with lessons are marked; a
 * tap on a day reports it and, when the day has lessons, asks for them to be loaded.
 */
public class ScheduleLayout extends LinearLayout implements DateSelectListener {
    private final MonthCalendarView monthCalendar;
    private final ListView schedulerList;
    private DateSelectListener calendarClickListener;
    private ScheduleRefreshListener refreshListener;
    private CalendarCallback weekBarListener;
    private List<CourseEntity> courseEntities;
    private boolean scrolling;

    public ScheduleLayout(Context context) {
        this(context, null);
    }

    public ScheduleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        monthCalendar = new MonthCalendarView(context);
        // Both children have zero height and weight 1, so the calendar and the list share the
        // height equally.
        addView(monthCalendar, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        schedulerList = new ListView(context);
        addView(schedulerList, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        monthCalendar.setOnCalendarClickListener(this);
        Calendar today = Calendar.getInstance();
        // Today is selected from the start, before any tap.
        monthCalendar.selectDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
    }

    public void setOnCalendarClickListener(DateSelectListener listener) {
        calendarClickListener = listener;
    }

    public void setWeekBarListener(CalendarCallback listener) {
        weekBarListener = listener;
    }

    public void setOnCalendarChangeMonthOrWeekListener(ScheduleRefreshListener listener) {
        refreshListener = listener;
    }

    public ListView getSchedulerRecyclerView() {
        return schedulerList;
    }

    public MonthCalendarView getMonthCalendar() {
        return monthCalendar;
    }

    public void setCourseEntityList(List<CourseEntity> courseEntities) {
        this.courseEntities = courseEntities;
    }

    /** Marks the days that have lessons. */
    public void setClassDateEntityList(List<DateBaseEntity> classDates) {
        // Uses the same zero-padded yyyy-MM-dd form that DayPagerView.getClassDate builds with
        // Locale.US, so the string comparison there can match. classDates itself must not be null,
        // or the loop throws.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        List<DateFlagEntity> flags = new ArrayList<>();
        for (DateBaseEntity entity : classDates) {
            // Null entries, and entries without a date, are skipped.
            if (entity != null && entity.getDate() != null) {
                DateFlagEntity flag = new DateFlagEntity();
                flag.setDate(format.format(entity.getDate()));
                // Each mark gets flag 1; getClassDate matches only on the date string.
                flag.setFlag(1);
                flags.add(flag);
            }
        }
        // Replaces every earlier mark and refreshes the pages made so far.
        monthCalendar.setClassDateList(flags);
    }

    /** Shows the month (0-based) picked in the year list. */
    public void scrollToMonth(int year, int month, int headerHeight, int weekBarHeight) {
        Calendar today = Calendar.getInstance();
        // The middle page is the current month, and the month distance from today given by
        // CalendarUtils.getMonthsBetween is added to it.
        int center = monthCalendar.getAdapter().getCount() / 2;
        monthCalendar.setCurrentItem(center + CalendarUtils.getMonthsBetween(today.get(Calendar.YEAR), today.get(Calendar.MONTH), year, month), false);
    }

    public void scrollToToday() {
        Calendar today = Calendar.getInstance();
        // Selecting before moving means the page the jump lands on already carries today's
        // selection.
        monthCalendar.selectDay(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        monthCalendar.setCurrentItem(monthCalendar.getAdapter().getCount() / 2, false);
    }

    public void reset() {
        // Same as scrollToToday.
        scrollToToday();
    }

    public void setmIsScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    public void setIsScrolling(boolean scrolling) {
        this.scrolling = scrolling;
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        if (calendarClickListener != null) {
            calendarClickListener.onDateSelected(year, month, day);
        }
    }

    @Override
    public void onLessonSelected(int year, int month, int day, DateFlagEntity flag) {
        if (calendarClickListener != null) {
            calendarClickListener.onLessonSelected(year, month, day, flag);
        }
        // Every tap is forwarded, but a refresh is asked for only when the tapped day has a class
        // mark.
        if (flag != null && refreshListener != null) {
            refreshListener.onScheduleRefresh();
        }
    }

    @Override
    public void onLessonChanged(int year, int month, int day, DateFlagEntity flag) {
        if (calendarClickListener != null) {
            calendarClickListener.onLessonChanged(year, month, day, flag);
        }
    }
}
