package com.bradaria.course.ui.calendar.month;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;

import androidx.viewpager.widget.ViewPager;

import com.bradaria.ucapp.R;
import com.bradaria.course.entity.DateFlagEntity;
import com.bradaria.course.ui.calendar.DateSelectListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Pages of months, the middle page being the current month. It marks the class dates on every
 * month, passes day taps on to its listener and reports the month a swipe lands on.
 */
public class MonthCalendarView extends ViewPager implements DateSelectListener {
    private final MonthAdapter monthAdapter;
    private DateSelectListener listener;
    private List<DateFlagEntity> classDates = new ArrayList<>();
    private int[] selectedDate = new int[3];

    public MonthCalendarView(Context context) {
        this(context, null);
    }

    public MonthCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.MonthCalendarView);
        monthAdapter = new MonthAdapter(context, array, this);
        setAdapter(monthAdapter);
        setCurrentItem(monthAdapter.getMonthCount() / 2, false);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MonthView view = monthAdapter.getMonthViews().get(position);
                if (view != null) {
                    view.setSelectedDay(selectedDate[0], selectedDate[1], selectedDate[2]);
                    onDateSelected(view.getYear(), view.getMonth(), 1);
                }
            }
        });
    }

    public void setOnCalendarClickListener(DateSelectListener listener) {
        this.listener = listener;
    }

    /** Selects the day on every month page made so far and on those made later. */
    public void selectDay(int year, int month, int day) {
        selectedDate = new int[]{year, month, day};
        SparseArray<MonthView> views = monthAdapter.getMonthViews();
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).setSelectedDay(year, month, day);
        }
    }

    int[] getSelectedDate() {
        return selectedDate;
    }

    public void setClassDateList(List<DateFlagEntity> classDates) {
        this.classDates = classDates;
        SparseArray<MonthView> views = monthAdapter.getMonthViews();
        for (int i = 0; i < views.size(); i++) {
            views.valueAt(i).refresh();
        }
    }

    /** The class date of a day (month 0-based), or null when it has no class. */
    DateFlagEntity getClassDate(int year, int month, int day) {
        String key = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
        for (DateFlagEntity entity : classDates) {
            if (key.equals(entity.getDate())) {
                return entity;
            }
        }
        return null;
    }

    public MonthView getCurrentMonthView() {
        return monthAdapter.getMonthViews().get(getCurrentItem());
    }

    public MonthView getItemView() {
        return getCurrentMonthView();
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
