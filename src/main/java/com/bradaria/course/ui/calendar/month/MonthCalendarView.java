package com.bradaria.course.ui.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;

import com.bradaria.ucapp.R;
import com.bradaria.course.ui.calendar.DayPagerView;

/**
 * Pages of months, the middle page being the current month. It marks the class dates on every
 * month, passes day taps on to its listener and reports the month a swipe lands on.
 */
public class MonthCalendarView extends DayPagerView<MonthView> {
    private final MonthAdapter monthAdapter;

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MonthCalendarView);
        monthAdapter = new MonthAdapter(context, array, this);
        setAdapter(monthAdapter);
        setCurrentItem(monthAdapter.getMonthCount() / 2, false);
    }

    @Override
    protected SparseArray<MonthView> getPages() {
        return monthAdapter.getMonthViews();
    }

    public MonthView getCurrentMonthView() {
        return getItemView();
    }
}
