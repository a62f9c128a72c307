/*
 * Two callbacks, one to refresh a schedule and one to reset it; implementers decide what each
 * does.
 */
package com.bradaria.course.ui.calendar;

public interface ScheduleRefreshListener {

    void onScheduleRefresh();
    
    void onScheduleReset();
}
