package com.bradaria.course.ui.calendar;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.ucapp.R;

/**
 * One page of day cells of a {@link DayPagerView}. A day with classes is marked (activated), the
 * selected day is selected, and a tap on a day selects it.
 */
public abstract class DayPageView extends LinearLayout {
    private final DayPagerView<?> calendarView;
    private DateSelectListener listener;
    private int selectedYear, selectedMonth, selectedDay;

    protected DayPageView(Context context, DayPagerView<?> calendarView) {
        super(context);
        this.calendarView = calendarView;
    }

    /** A day cell, not yet placed. */
    protected TextView newCell() {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundResource(R.drawable.course_calendar_day_bg);
        return cell;
    }

    /** Year, month (0-based) and day of the page's first day. */
    public abstract int[] getFirstDate();

    /** Fills the cells from the page's days, the class dates and the selection. */
    public abstract void refresh();

    public void setOnDateClickListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedDay(int y, int m, int d) {
        selectedYear = y;
        selectedMonth = m;
        selectedDay = d;
        refresh();
    }

    public void applySelection(int y, int m, int d) {
        setSelectedDay(y, m, d);
    }

    protected void showSelection() {
        int[] selected = calendarView.getSelectedDate();
        setSelectedDay(selected[0], selected[1], selected[2]);
    }

    protected void bindDay(TextView cell, final int year, final int month, final int day) {
        cell.setText(String.valueOf(day));
        cell.setActivated(calendarView.getClassDate(year, month, day) != null);
        cell.setSelected(selectedYear == year && selectedMonth == month && selectedDay == day);
        cell.setOnClickListener(v -> {
            setSelectedDay(year, month, day);
            if (listener != null) {
                listener.onLessonSelected(year, month, day, calendarView.getClassDate(year, month, day));
            }
        });
    }
}
