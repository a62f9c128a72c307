/*
 * Connects `RecordListActivity` to its layout by finding the record list and the no-data panel by
 * id and assigning them to the activity's fields. `unbind` sets both back to null.
 */
package com.bradaria.course.newquestionlibrary.record;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.course.R;

public class RecordListActivity_ViewBinding implements Unbinder {
  private RecordListActivity target;

  @UiThread
  public RecordListActivity_ViewBinding(RecordListActivity target, View source) {
    this.target = target;

    target.rvReocrd = Utils.findRequiredViewAsType(source, R.id.rv_record_list, "field 'rvReocrd'", PostRecyclerView
        .class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", SunlandNoNetworkLayout
        .class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` first makes a second unbind throw at the null check above.
    this.target = null;

    target.rvReocrd = null;
    target.viewNoData = null;
  }
}
