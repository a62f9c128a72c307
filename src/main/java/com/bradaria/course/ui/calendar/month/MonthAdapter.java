/*
 * Supplies a ViewPager with month pages, where page position p shows the month that is p minus
 * half the month count away from the current month. MonthView instances are created on first
 * request and kept in a SparseArray keyed by position. Later requests re-add the same view, and
 * the calendar view is set as each page's date-click listener.
 */
package com.bradaria.course.ui.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bradaria.course.R;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;

public class MonthAdapter extends PagerAdapter {
    private TypedArray attrs;
    private Context context;
    private int monthCount;
    private SparseArray<MonthView> monthViews;
    private MonthCalendarView calendarView;

    public MonthAdapter(Context context, TypedArray attrs, MonthCalendarView calendarView) {
        this.context = context;
        this.attrs = attrs;
        this.calendarView = calendarView;
        monthViews = new SparseArray<>();
        // The page count comes from the month_count attribute and is 48 when that is unset.
        monthCount = attrs.getInteger(R.styleable.MonthCalendarView_month_count, 48);
    }

    /**
     * Example with 48 pages: index 24 is the current month and index 0 is the month 24 months
     * earlier. The returned month is 0-based, so January is 0.
     */
    private int[] getYearAndMonth(int index) {
        int[] yearAndMonth = new int[2];
        AbstractDateTime newDateTime = new DateTime().plusMonths(index - monthCount / 2);
        yearAndMonth[0] = newDateTime.getYear();
        yearAndMonth[1] = newDateTime.getMonthOfYear() - 1;
        return yearAndMonth;
    }

    public SparseArray<MonthView> getMonthViews() {
        return monthViews;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in monthViews and instantiateItem adds it back.
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return monthCount;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (monthViews.get(position) == null) {
            int[] yearAndMonth = getYearAndMonth(position);
            MonthView monthView = new MonthView(context, attrs, yearAndMonth[0], yearAndMonth[1], calendarView);
            monthView.setId(position);
            monthView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            monthView.invalidate();
            monthView.setOnDateClickListener(calendarView);
            monthViews.put(position, monthView);
        }
        container.addView(monthViews.get(position));
        return monthViews.get(position);
    }

    public int getMonthCount() {
        return monthCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as the key object.
        return view == object;
    }
}
