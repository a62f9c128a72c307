/*
 * ButterKnife binding that finds the course name TextView in an item view and stores it in the
 * ViewHolder's courseName field. unbind clears that field and the stored target, so a second
 * unbind throws IllegalStateException.
 */
package com.bradaria.course.ui.vip;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class CoursePackageListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoursePackageListAdapter.ViewHolder target;

  @UiThread
  public CoursePackageListAdapter$ViewHolder_ViewBinding(CoursePackageListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a TextView. The quoted field name goes into
    // the error message.
    target.courseName = Utils.findRequiredViewAsType(source, R.id.course_package_list_name, "field 'courseName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePackageListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.courseName = null;
  }
}
