/*
 * Copies a lesson row's views into the fields of ScheduleMainListAdapter.LessonVH and later clears
 * them, acting as its ButterKnife Unbinder.
 */
package com.bradaria.course.ui.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.course.R;

public class ScheduleMainListAdapter$LessonVH_ViewBinding implements Unbinder {
  private ScheduleMainListAdapter.LessonVH target;

  /**
   * Each lookup is required, so the row layout must contain all eleven ids or ButterKnife throws.
   * The portrait must be a SimpleDraweeView and the other text views TextViews. The divider is
   * kept as a plain View.
   */
  @UiThread
  public ScheduleMainListAdapter$LessonVH_ViewBinding(ScheduleMainListAdapter.LessonVH target,
      View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_time, "field 'time'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_status, "field 'status'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_name, "field 'name'", TextView.class);
    target.packageName = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_packagename, "field 'packageName'", TextView.class);
    target.btnDownload = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_btn1, "field 'btnDownload'", TextView.class);
    target.btnWork = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_btn2, "field 'btnWork'", TextView.class);
    target.btnMakeUp = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_btn3, "field 'btnMakeUp'", TextView.class);
    target.btnPre = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_btn_pre, "field 'btnPre'", TextView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_teacherName, "field 'teacherName'", TextView.class);
    target.protrait = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_course_portrait, "field 'protrait'", SimpleDraweeView.class);
    target.bottomBarDivide = Utils.findRequiredView(source, R.id.schedule_list_item_course_btndivide, "field 'bottomBarDivide'");
  }

  /**
   * Nulls the stored target first, so a second call finds it null and throws
   * IllegalStateException. It then clears every bound field, so the holder no longer holds the
   * row's views.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScheduleMainListAdapter.LessonVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.status = null;
    target.name = null;
    target.packageName = null;
    target.btnDownload = null;
    target.btnWork = null;
    target.btnMakeUp = null;
    target.btnPre = null;
    target.teacherName = null;
    target.protrait = null;
    target.bottomBarDivide = null;
  }
}
