package com.bradaria.course.ui.calendar.week;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.course.ui.calendar.DateSelectListener;
import com.bradaria.ucapp.R;

import java.util.Calendar;

/**
 * One week, Sunday to Saturday, as seven day cells. A day with classes is marked (activated), the
 * selected day is selected, and a tap on a day selects it.
 */
public class WeekView extends LinearLayout {
    private final Calendar firstDay;
    private final WeekCalendarView calendarView;
    private final TextView[] cells = new TextView[7];
    private DateSelectListener listener;
    private int selectedYear, selectedMonth, selectedDay;

    public WeekView(Context context, Calendar firstDay, WeekCalendarView calendarView) {
        super(context);
        this.firstDay = firstDay;
        this.calendarView = calendarView;
        for (int i = 0; i < 7; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setBackgroundResource(R.drawable.course_calendar_day_bg);
            cells[i] = cell;
            addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        int[] selected = calendarView.getSelectedDate();
        setSelectedDay(selected[0], selected[1], selected[2]);
    }

    /** The week's Sunday. */
    public Calendar getFirstDay() {
        return firstDay;
    }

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

    public void refresh() {
        Calendar c = (Calendar) firstDay.clone();
        for (TextView cell : cells) {
            final int year = c.get(Calendar.YEAR);
            final int month = c.get(Calendar.MONTH);
            final int day = c.get(Calendar.DAY_OF_MONTH);
            cell.setText(String.valueOf(day));
            cell.setActivated(calendarView.getClassDate(year, month, day) != null);
            cell.setSelected(selectedYear == year && selectedMonth == month && selectedDay == day);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setSelectedDay(year, month, day);
                    if (listener != null) {
                        listener.onLessonSelected(year, month, day, calendarView.getClassDate(year, month, day));
                    }
                }
            });
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
