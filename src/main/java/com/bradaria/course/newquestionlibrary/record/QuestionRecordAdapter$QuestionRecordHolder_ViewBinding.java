/*
 * Finds the term title text and the nested record list inside one term row by id, and assigns them
 * to the holder's fields. `unbind` then sets those fields back to null.
 */
package com.bradaria.course.newquestionlibrary.record;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class QuestionRecordAdapter$QuestionRecordHolder_ViewBinding implements Unbinder {
  private QuestionRecordAdapter.QuestionRecordHolder target;

  @UiThread
  public QuestionRecordAdapter$QuestionRecordHolder_ViewBinding(
      QuestionRecordAdapter.QuestionRecordHolder target, View source) {
    this.target = target;

    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_record_order, "field 'tvOrder'", TextView
        .class);
    target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rv_record, "field 'rvRecord'", RecyclerView
        .class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionRecordAdapter.QuestionRecordHolder target = this.target;
    // The stored target is cleared before the fields, so unbinding twice throws instead of running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrder = null;
    target.rvRecord = null;
  }
}
