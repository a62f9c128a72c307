/*
 * Single callback that ScheduleAllDateLayout runs when a drag it has taken goes more than 150 raw
 * pixels down.
 */
package com.bradaria.course.ui.calendar;

/**
 * 作用:下滑返回的监听
 */
public interface ScrollBackListener {
    void onScrollBack();
}
