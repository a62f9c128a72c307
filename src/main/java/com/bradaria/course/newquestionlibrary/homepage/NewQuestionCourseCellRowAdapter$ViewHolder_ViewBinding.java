/*
 * Binds the three text views of a NewQuestionCourseCellRowAdapter cell, namely title, done count
 * and total, into the holder's package-private fields. unbind nulls them again and refuses a
 * second call.
 */
package com.bradaria.course.newquestionlibrary.homepage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class NewQuestionCourseCellRowAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NewQuestionCourseCellRowAdapter.ViewHolder target;

  @UiThread
  public NewQuestionCourseCellRowAdapter$ViewHolder_ViewBinding(
      NewQuestionCourseCellRowAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the cell layout or is not a TextView.
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvCourseProgress = Utils.findRequiredViewAsType(source, R.id.tv_course_progress, "field 'tvCourseProgress'", TextView.class);
    target.tvCourseTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_course_total_progress, "field 'tvCourseTotalProgress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewQuestionCourseCellRowAdapter.ViewHolder target = this.target;
    // Throws on a second unbind, since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseTitle = null;
    target.tvCourseProgress = null;
    target.tvCourseTotalProgress = null;
  }
}
