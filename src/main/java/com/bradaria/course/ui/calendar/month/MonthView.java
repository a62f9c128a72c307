/*
 * A month page that lays out 42 day cells in six rows of seven and fills them from the weekday of
 * the month's first day and the month's length. Cells outside the month are cleared. The others go
 * through bindDay, so marking, selection and taps come from the base class.
 */
package com.bradaria.course.ui.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradaria.course.ui.calendar.DayPageView;

import java.util.Calendar;

/**
 * One month as six rows of seven day cells, Sunday first; only this month's days can be tapped.
 */
public class MonthView extends DayPageView {
    private final int year;
    private final int month;
    /**
     * 42 cells are enough for any month: at most 31 days plus an offset of at most 6 makes 37.
     */
    private final TextView[] cells = new TextView[42];

    public MonthView(Context context, TypedArray attrs, int year, int month, MonthCalendarView calendarView) {
        super(context, calendarView);
        this.year = year;
        this.month = month;
        setOrientation(VERTICAL);
        for (int row = 0; row < 6; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 7; col++) {
                TextView cell = newCell();
                cells[row * 7 + col] = cell;
                line.addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
        // showSelection calls setSelectedDay, which runs refresh, so the cells are filled as soon
        // as they are built.
        showSelection();
    }

    @Override
    public int[] getFirstDate() {
        return new int[]{year, month, 1};
    }

    @Override
    public void refresh() {
        Calendar c = Calendar.getInstance();
        // clear drops every field, including the time, before the first day of the month is set.
        c.clear();
        c.set(year, month, 1);
        // If the 1st falls on a Wednesday, DAY_OF_WEEK is 4 and the offset is 3, so cell 3 shows
        // day 1 and cells 0 to 2 are blank.
        int offset = c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < cells.length; i++) {
            int day = i - offset + 1;
            TextView cell = cells[i];
            // Blank cells are fully reset, because refresh runs again on the same cells after
            // selection or class-date changes.
            if (day < 1 || day > days) {
                cell.setText("");
                cell.setActivated(false);
                cell.setSelected(false);
                cell.setOnClickListener(null);
                continue;
            }
            bindDay(cell, year, month, day);
        }
    }
}
