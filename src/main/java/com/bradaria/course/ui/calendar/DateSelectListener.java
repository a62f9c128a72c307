/*
 * Callback contract for calendar day events: a plain date pick, plus lesson selection and lesson
 * change that also carry the day's DateFlagEntity.
 */
package com.bradaria.course.ui.calendar;

import com.bradaria.course.entity.DateFlagEntity;

public interface DateSelectListener {
    void onDateSelected(int year, int month, int day);

    void onLessonSelected(int year, int month, int day, DateFlagEntity flag);

    void onLessonChanged(int year, int month, int day, DateFlagEntity flag);
}
