package com.bradaria.course.ui.calendar.week;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.viewpager.widget.ViewPager;

import com.bradaria.course.entity.DateFlagEntity;
import com.bradaria.course.ui.calendar.DateSelectListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Pages of weeks, the middle page being the current week: the week row of the schedule. It marks
 * the class dates, passes day taps on to its listener and reports the week a swipe lands on.
 */
public class WeekCalendarView extends ViewPager implements DateSelectListener {
    private final WeekAdapter weekAdapter;
    private DateSelectListener listener;
    private List<DateFlagEntity> classDates = new ArrayList<>();
    private int[] selectedDate = new int[3];

    public WeekCalendarView(Context context) {
        this(context, null);
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 48 months' worth of weeks, as the month calendar pages.
        weekAdapter = new WeekAdapter(context, 210, this);
        setAdapter(weekAdapter);
        setCurrentItem(weekAdapter.getWeekCount() / 2, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                WeekView view = weekAdapter.getWeekView(position);
                if (view != null) {
                    view.setSelectedDay(selectedDate[0], selectedDate[1], selectedDate[2]);
                    Calendar first = view.getFirstDay();
                    onDateSelected(first.get(Calendar.YEAR), first.get(Calendar.MONTH), first.get(Calendar.DAY_OF_MONTH));
                }
            }
        });
    }

    public void setOnCalendarClickListener(DateSelectListener listener) {
        this.listener = listener;
    }

    public WeekAdapter getWeekAdapter() {
        return weekAdapter;
    }

    public void selectDay(int year, int month, int day) {
        selectedDate = new int[]{year, month, day};
        SparseArray<WeekView> views = weekAdapter.getWeekViews();
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).setSelectedDay(year, month, day);
        }
    }

    int[] getSelectedDate() {
        return selectedDate;
    }

    public void setClassDateList(List<DateFlagEntity> classDates) {
        this.classDates = classDates;
        SparseArray<WeekView> views = weekAdapter.getWeekViews();
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).refresh();
        }
    }

    DateFlagEntity getClassDate(int year, int month, int day) {
        String key = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
        for (DateFlagEntity entity : classDates) {
            if (key.equals(entity.getDate())) {
                return entity;
            }
        }
        return null;
    }

    public WeekView getCurrentWeekView() {
        return weekAdapter.getWeekView(getCurrentItem());
    }

    public WeekView getItemView() {
        return getCurrentWeekView();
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
