/*
 * Binds NewScheduleActivity's view fields to the views of its layout and clears them again. The
 * constructor looks up each id under a source view, checks its type and assigns it to the matching
 * field of the activity. unbind sets each of those fields back to null and forgets the activity.
 * Bindings can be cleared once, and a second unbind throws.
 */
package com.bradaria.course.ui.calendar;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.course.ui.calendar.month.MonthCalendarView;
import com.bradaria.course.ui.calendar.week.WeekCalendarView;
import com.bradaria.ucapp.R;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

/**
 * ButterKnife binding for NewScheduleActivity. It is found through the activity's class name.
 */
public class NewScheduleActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a repeated unbind is detected.
   */
  private NewScheduleActivity target;

  @UiThread
  public NewScheduleActivity_ViewBinding(NewScheduleActivity target) {
    // With no root given, views are looked up under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewScheduleActivity_ViewBinding(NewScheduleActivity target, View source) {
    // Stored so that unbind can reach the same fields later.
    this.target = target;

    // findRequiredViewAsType fails with an exception that carries the quoted field description
    // when the id is missing under source or the view has another type, so a layout change shows
    // up here by name.
    target.actionbarButtonBackSchedule = Utils.findRequiredViewAsType(source, R.id.actionbarButtonBack_schedule, "field 'actionbarButtonBackSchedule'", ImageView.class);
    target.actionbarTitleSchedule = Utils.findRequiredViewAsType(source, R.id.actionbarTitle_schedule, "field 'actionbarTitleSchedule'", TextView.class);
    target.headerRightTextSchedule = Utils.findRequiredViewAsType(source, R.id.headerRightText_schedule, "field 'headerRightTextSchedule'", TextView.class);
    target.activityCalendarForMonthShowTitleLayout = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_month_show_title_layout, "field 'activityCalendarForMonthShowTitleLayout'", LinearLayout.class);
    target.activityCalendarForMonthLeftOnclick = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_month_left_onclick, "field 'activityCalendarForMonthLeftOnclick'", ImageView.class);
    target.activityCalendarForMonthRightOnclick = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_month_right_onclick, "field 'activityCalendarForMonthRightOnclick'", ImageView.class);
    target.monthContent = Utils.findRequiredViewAsType(source, R.id.month_content_schedule, "field 'monthContent'", TextView.class);
    target.activityWeekClickToMonthLayout = Utils.findRequiredViewAsType(source, R.id.activity_week_click_to_month_layout, "field 'activityWeekClickToMonthLayout'", RelativeLayout.class);
    target.nodataLayout = Utils.findRequiredViewAsType(source, R.id.nodata_layout_schedule, "field 'nodataLayout'", RelativeLayout.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata_schedule, "field 'rlNodata'", RelativeLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata_schedule, "field 'tvNodata'", TextView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata_schedule, "field 'ivNodata'", ImageView.class);
    target.weekContentYear = Utils.findRequiredViewAsType(source, R.id.week_content_year_schedule, "field 'weekContentYear'", TextView.class);
    target.weekContentMonth = Utils.findRequiredViewAsType(source, R.id.week_content_month_schedule, "field 'weekContentMonth'", TextView.class);
    // The no-network layout is a custom view type and must be declared with that class in the
    // layout.
    target.noNetLayout = Utils.findRequiredViewAsType(source, R.id.no_net_layout_schedule, "field 'noNetLayout'", SunlandNoNetworkLayout.class);
    target.activityCalendarForMonthLayout = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_month_layout, "field 'activityCalendarForMonthLayout'", RelativeLayout.class);
    target.activityCalendarForMonthToToday = Utils.findRequiredViewAsType(source, R.id.activity_calendar_for_month_to_today, "field 'activityCalendarForMonthToToday'", ImageView.class);
    target.activityWeekClickToMonth = Utils.findRequiredViewAsType(source, R.id.activity_week_click_to_month, "field 'activityWeekClickToMonth'", ImageView.class);
    // The week and month calendars are both bound from the same source; which one is visible is
    // left to the activity.
    target.wcvCalendar = Utils.findRequiredViewAsType(source, R.id.wcv_calendar_schedule, "field 'wcvCalendar'", WeekCalendarView.class);
    target.mcvCalendar = Utils.findRequiredViewAsType(source, R.id.mcv_calendar_schedule, "field 'mcvCalendar'", MonthCalendarView.class);
    // The last lookup. A field added to the activity needs a line here and a matching line in
    // unbind.
    target.mCoursePtrMainList = Utils.findRequiredViewAsType(source, R.id.course_ptr_main_list_schedule, "field 'mCoursePtrMainList'", PullToRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the views are released.
    NewScheduleActivity target = this.target;
    // Detects a second unbind, because the first one leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that any later call fails at the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the views, in the same order as the
    // lookups in the constructor.
    target.actionbarButtonBackSchedule = null;
    target.actionbarTitleSchedule = null;
    target.headerRightTextSchedule = null;
    target.activityCalendarForMonthShowTitleLayout = null;
    target.activityCalendarForMonthLeftOnclick = null;
    target.activityCalendarForMonthRightOnclick = null;
    target.monthContent = null;
    target.activityWeekClickToMonthLayout = null;
    target.nodataLayout = null;
    target.rlNodata = null;
    target.tvNodata = null;
    target.ivNodata = null;
    target.weekContentYear = null;
    target.weekContentMonth = null;
    target.noNetLayout = null;
    target.activityCalendarForMonthLayout = null;
    target.activityCalendarForMonthToToday = null;
    target.activityWeekClickToMonth = null;
    target.wcvCalendar = null;
    target.mcvCalendar = null;
    // The last field cleared; after this the activity holds none of the bound views.
    target.mCoursePtrMainList = null;
  }
}
