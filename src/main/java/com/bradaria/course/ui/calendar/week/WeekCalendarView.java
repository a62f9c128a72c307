package com.bradaria.course.ui.calendar.week;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.bradaria.course.ui.calendar.DayPagerView;

/**
 * Pages of weeks, the middle page being the current week: the week row of the schedule. It marks
 * the class dates, passes day taps on to its listener and reports the week a swipe lands on.
 */
public class WeekCalendarView extends DayPagerView<WeekView> {
    private final WeekAdapter weekAdapter;

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 months' worth of weeks, as the month calendar pages.
        weekAdapter = new WeekAdapter(context, 210, this);
        setAdapter(weekAdapter);
        setCurrentItem(weekAdapter.getWeekCount() / 2, false);
    }

    @Override
    protected SparseArray<WeekView> getPages() {
        return weekAdapter.getWeekViews();
    }

    public WeekAdapter getWeekAdapter() {
        return weekAdapter;
    }

    public WeekView getCurrentWeekView() {
        return getItemView();
    }
}
