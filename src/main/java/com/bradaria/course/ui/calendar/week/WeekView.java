/*
 * Draws one week page as seven equal-width day cells, the first being firstDay. refresh walks a
 * copy of firstDay forward one day per cell and hands each date to DayPageView's bindDay, so cell
 * i shows firstDay plus i days.
 */
package com.bradaria.course.ui.calendar.week;

import android.content.Context;
import android.widget.TextView;

import com.bradaria.course.ui.calendar.DayPageView;

import java.util.Calendar;

/**
 * One week, Sunday to Saturday, as seven day cells.
 */
public class WeekView extends DayPageView {
    private final Calendar firstDay;
    private final TextView[] cells = new TextView[7];

    public WeekView(Context context, Calendar firstDay, WeekCalendarView calendarView) {
        super(context, calendarView);
        this.firstDay = firstDay;
        for (int i = 0; i < 7; i++) {
            cells[i] = newCell();
            addView(cells[i], new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        showSelection();
    }

    /** The week's Sunday. */
    @Override
    public int[] getFirstDate() {
        return new int[]{firstDay.get(Calendar.YEAR), firstDay.get(Calendar.MONTH), firstDay.get(Calendar.DAY_OF_MONTH)};
    }

    @Override
    public void refresh() {
        // A copy, so stepping through the week leaves firstDay as it was; add rolls over months
        // and years, e.g. a Sunday of 29 December gives 29, 30, 31, 1, 2, 3, 4.
        Calendar c = (Calendar) firstDay.clone();
        for (TextView cell : cells) {
            bindDay(cell, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
    }
}
