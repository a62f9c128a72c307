/*
 * Declares callbacks that reload calendar data and switch the refreshing and empty-state display.
 */
package com.bradaria.course.ui.calendar;

/**
 * 日历回调接口
 * 职责：定义日历相关的回调方法
 */
public interface CalendarCallback {
    void reloadData();
    void setRefreshing(boolean refreshing);
    void setEmptyState(boolean empty);
}
