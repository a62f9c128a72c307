/*
 * Finds the clickable container, the subject name and the question count inside one subject row by
 * id, and assigns them to the holder's fields. `unbind` sets all three back to null.
 */
package com.bradaria.course.newquestionlibrary.record;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class RecordItemAdapter$RecordItemHolder_ViewBinding implements Unbinder {
  private RecordItemAdapter.RecordItemHolder target;

  @UiThread
  public RecordItemAdapter$RecordItemHolder_ViewBinding(RecordItemAdapter.RecordItemHolder target,
      View source) {
    this.target = target;

    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout
        .class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView
        .class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView
        .class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordItemAdapter.RecordItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` first means a repeated unbind fails at the check above instead of writing
    // to a cleared holder.
    this.target = null;

    target.llItem = null;
    target.tvName = null;
    target.tvCount = null;
  }
}
