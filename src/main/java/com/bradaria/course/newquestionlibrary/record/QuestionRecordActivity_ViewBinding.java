/*
 * Connects `QuestionRecordActivity` to its layout by finding the list, the spacer and the no-data
 * panel by id and assigning each one to the matching activity field. `unbind` sets those fields
 * back to null.
 */
package com.bradaria.course.newquestionlibrary.record;

import android.view.View;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.course.R;

public class QuestionRecordActivity_ViewBinding implements Unbinder {
  private QuestionRecordActivity target;

  @UiThread
  public QuestionRecordActivity_ViewBinding(QuestionRecordActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView
        .class);
    target.space = Utils.findRequiredViewAsType(source, R.id.view_space, "field 'space'", Space.class);
    target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", SunlandNoNetworkLayout
        .class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionRecordActivity target = this.target;
    // A second unbind call throws, because the first call cleared `target`. Unbinding works only
    // once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.space = null;
    target.viewNoData = null;
  }
}
