package com.bradaria.course.ui.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.viewpager.widget.ViewPager;

import com.bradaria.course.entity.DateFlagEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pages of days (the month and the week calendars), the middle page being the current one. It
 * keeps the selected day and the class dates for every page, passes day taps on to its listener
 * and reports the first day of the page a swipe lands on.
 */
public abstract class DayPagerView<V extends DayPageView> extends ViewPager implements DateSelectListener {
    private DateSelectListener listener;
    private List<DateFlagEntity> classDates = new ArrayList<>();
    private int[] selectedDate = new int[3];

    protected DayPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                V view = getPages().get(position);
                if (view != null) {
                    view.setSelectedDay(selectedDate[0], selectedDate[1], selectedDate[2]);
                    int[] first = view.getFirstDate();
                    onDateSelected(first[0], first[1], first[2]);
                }
            }
        });
    }

    /** The pages made so far, by position. */
    protected abstract SparseArray<V> getPages();

    public void setOnCalendarClickListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /** Selects the day on every page made so far and on those made later. */
    public void selectDay(int year, int month, int day) {
        selectedDate = new int[]{year, month, day};
        SparseArray<V> views = getPages();
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).setSelectedDay(year, month, day);
        }
    }

    public int[] getSelectedDate() {
        return selectedDate;
    }

    public void setClassDateList(List<DateFlagEntity> classDates) {
        this.classDates = classDates;
        SparseArray<V> views = getPages();
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).refresh();
        }
    }

    /** The class date of a day (month 0-based), or null when it has no class. */
    public DateFlagEntity getClassDate(int year, int month, int day) {
        String key = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
        for (DateFlagEntity entity : classDates) {
            if (key.equals(entity.getDate())) {
                return entity;
            }
        }
        return null;
    }

    public V getItemView() {
        return getPages().get(getCurrentItem());
    }

    @Override
    public void onDateSelected(int year, int month, int day) {
        if (listener != null) {
            listener.onDateSelected(year, month, day);
        }
    }

    @Override
    public void onLessonSelected(int year, int month, int day, DateFlagEntity flag) {
        selectDay(year, month, day);
        if (listener != null) {
            listener.onLessonSelected(year, month, day, flag);
        }
    }

    @Override
    public void onLessonChanged(int year, int month, int day, DateFlagEntity flag) {
        if (listener != null) {
            listener.onLessonChanged(year, month, day, flag);
        }
    }
}
