/*
 * Fills a ListVH's type label, three labels, time text and question view by resource id, using
 * ButterKnife's Utils, which requires each view to exist with the stated type. unbind nulls those
 * holder fields and may only run once.
 */
package com.bradaria.course.newquestionlibrary.collector;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;
import com.bradaria.course.newExamlibrary.NewExamQuestionView;

public class CollectorListAdapter$ListVH_ViewBinding implements Unbinder {
  private CollectorListAdapter.ListVH target;

  @UiThread
  public CollectorListAdapter$ListVH_ViewBinding(CollectorListAdapter.ListVH target,
      View source) {
    this.target = target;

    // Every lookup happens within the row layout passed as source, not in the whole screen.
    target.type = Utils.findRequiredViewAsType(source, R.id.col_list_type, "field 'type'", TextView.class);
    target.label1 = Utils.findRequiredViewAsType(source, R.id.col_list_label1, "field 'label1'", TextView.class);
    target.label2 = Utils.findRequiredViewAsType(source, R.id.col_list_label2, "field 'label2'", TextView.class);
    target.label3 = Utils.findRequiredViewAsType(source, R.id.col_list_label3, "field 'label3'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.col_list_time, "field 'time'", TextView.class);
    target.questionView = Utils.findRequiredViewAsType(source, R.id.col_list_question_view, "field 'questionView'", NewExamQuestionView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorListAdapter.ListVH target = this.target;
    // Dropping the target first makes a repeated unbind fail instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.type = null;
    target.label1 = null;
    target.label2 = null;
    target.label3 = null;
    target.time = null;
    target.questionView = null;
  }
}
