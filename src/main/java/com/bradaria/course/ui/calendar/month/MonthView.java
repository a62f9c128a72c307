package com.bradaria.course.ui.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.course.entity.DateFlagEntity;
import com.bradaria.course.ui.calendar.DateSelectListener;
import com.bradaria.ucapp.R;

import java.util.Calendar;

/**
 * One month as six rows of seven day cells, Sunday first. A day with classes is marked
 * (activated), the selected day is selected, and a tap on a day of this month selects it.
 */
public class MonthView extends LinearLayout {
    private final int year;
    private final int month;
    private final MonthCalendarView calendarView;
    private final TextView[] cells = new TextView[42];
    private DateSelectListener listener;
    private int selectedYear, selectedMonth, selectedDay;

    public MonthView(Context context, TypedArray attrs, int year, int month, MonthCalendarView calendarView) {
        super(context);
        this.year = year;
        this.month = month;
        this.calendarView = calendarView;
        setOrientation(VERTICAL);
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setBackgroundResource(R.drawable.course_calendar_day_bg);
                cells[row * 7 + col] = cell;
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        int[] selected = calendarView.getSelectedDate();
        setSelectedDay(selected[0], selected[1], selected[2]);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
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

    /** Fills the cells from this month's days, the class dates and the selection. */
    public void refresh() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, 1);
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            final int day = i - offset + 1;
            TextView cell = cells[i];
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setActivated(false);
                cell.setSelected(false);
                cell.setOnClickListener(null);
                continue;
            }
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
        }
    }
}
