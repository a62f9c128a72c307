/*
 * Copies a mock-exam row's views into the fields of ScheduleMainListAdapter.MockVH and later
 * clears them, acting as its ButterKnife Unbinder.
 */
package com.bradaria.course.ui.calendar;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class ScheduleMainListAdapter$MockVH_ViewBinding implements Unbinder {
  private ScheduleMainListAdapter.MockVH target;

  /**
   * All seven ids must exist in the row layout or ButterKnife throws. Six are cast to TextView and
   * the divider stays a plain View.
   */
  @UiThread
  public ScheduleMainListAdapter$MockVH_ViewBinding(ScheduleMainListAdapter.MockVH target,
      View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_mock_time, "field 'time'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_mock_status, "field 'tvStatus'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_mock_name, "field 'name'", TextView.class);
    target.packageName = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_mock_packagename, "field 'packageName'", TextView.class);
    target.btnMock = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_mock_btn, "field 'btnMock'", TextView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.schedule_list_item_mock_timedesp, "field 'tvTimer'", TextView.class);
    target.bottomDivide = Utils.findRequiredView(source, R.id.schedule_list_item_mock_btndivide, "field 'bottomDivide'");
  }

  /**
   * A second call throws IllegalStateException because target is nulled before the fields are
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ScheduleMainListAdapter.MockVH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.tvStatus = null;
    target.name = null;
    target.packageName = null;
    target.btnMock = null;
    target.tvTimer = null;
    target.bottomDivide = null;
  }
}
