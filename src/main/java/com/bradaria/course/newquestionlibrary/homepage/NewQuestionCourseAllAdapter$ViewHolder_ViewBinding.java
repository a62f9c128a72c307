/*
 * Binds the three views of a NewQuestionCourseAllAdapter row: the row title, the nested subject
 * list and the no-course text. The constructor assigns them by id into the holder's
 * package-private fields, and unbind nulls them again.
 */
package com.bradaria.course.newquestionlibrary.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class NewQuestionCourseAllAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewQuestionCourseAllAdapter.ViewHolder target;

  @UiThread
  public NewQuestionCourseAllAdapter$ViewHolder_ViewBinding(NewQuestionCourseAllAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if its id is missing from the row layout or has another view type.
    target.tvCourseCellRowTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_cell_row_title, "field 'tvCourseCellRowTitle'", TextView.class);
    target.rvCourseCellRow = Utils.findRequiredViewAsType(source, R.id.rv_course_cell_row, "field 'rvCourseCellRow'", RecyclerView.class);
    target.tvNoCourse = Utils.findRequiredViewAsType(source, R.id.tv_no_course, "field 'tvNoCourse'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewQuestionCourseAllAdapter.ViewHolder target = this.target;
    // Throws if unbind runs twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseCellRowTitle = null;
    target.rvCourseCellRow = null;
    target.tvNoCourse = null;
  }
}
