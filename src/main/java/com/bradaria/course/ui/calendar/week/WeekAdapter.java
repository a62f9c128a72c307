/*
 * Pager adapter that builds WeekView pages on demand and caches them by position, so returning to
 * a page reuses its view; destroyItem only detaches the view from the pager. Position weekCount /
 * 2 is the current week, and each position away from it moves by seven days.
 */
package com.bradaria.course.ui.calendar.week;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Calendar;

/**
 * Each page shows one week, and the middle page is the current week.
 */
public class WeekAdapter extends PagerAdapter {
    private final Context context;
    private final WeekCalendarView calendarView;
    private final int weekCount;
    /**
     * Cache keyed by page position, also read by WeekCalendarView through getWeekViews.
     */
    private final SparseArray<WeekView> weekViews = new SparseArray<>();

    public WeekAdapter(Context context, int weekCount, WeekCalendarView calendarView) {
        this.context = context;
        this.weekCount = weekCount;
        this.calendarView = calendarView;
    }

    public int getWeekCount() {
        return weekCount;
    }

    SparseArray<WeekView> getWeekViews() {
        return weekViews;
    }

    public WeekView getWeekView(int position) {
        return weekViews.get(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (weekViews.get(position) == null) {
            Calendar c = Calendar.getInstance();
            // Working at noon keeps the day arithmetic away from midnight, so an hour shift cannot
            // change the date.
            c.set(Calendar.HOUR_OF_DAY, 12);
            // Steps back to Sunday: on a Thursday, DAY_OF_WEEK is 5, so the date goes back 4 days.
            c.add(Calendar.DAY_OF_MONTH, -(c.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
            // With weekCount 100, position 52 is 2 pages past the middle 50, so 14 days are added.
            c.add(Calendar.DAY_OF_MONTH, (position - weekCount / 2) * 7);
            WeekView weekView = new WeekView(context, c, calendarView);
            // The page's id is its position.
            weekView.setId(position);
            weekView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            weekView.setOnDateClickListener(calendarView);
            weekViews.put(position, weekView);
        }
        // Both a new view and a cached one are added back each time the pager asks for the page.
        container.addView(weekViews.get(position));
        return weekViews.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return weekCount;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
