/*
 * Connects a record row's four text fields to their views and later releases them. The constructor
 * looks each view up by id under the row's root view and stores it in the holder; unbind nulls
 * those fields and the target so the holder no longer keeps the views.
 */
package com.bradaria.course.newquestionlibrary.record;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class RecordListAdapter$RecordListHolder_ViewBinding implements Unbinder {
  private RecordListAdapter.RecordListHolder target;

  @UiThread
  public RecordListAdapter$RecordListHolder_ViewBinding(RecordListAdapter.RecordListHolder target,
      View source) {
    this.target = target;

    // The quoted field name is used in the exception message when a view is missing or has the
    // wrong type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListAdapter.RecordListHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvCount = null;
  }
}
