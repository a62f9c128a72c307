/*
 * ButterKnife binding for the CoursePackagesAdapter item holder. The constructor looks up the card
 * background, title, student and teacher progress labels and bars, attendance text, expired
 * overlay and expired image in the inflated item, then assigns each one to the matching holder
 * field. unbind nulls the same fields and drops the target. A second call finds the target already
 * null and throws IllegalStateException, so each binding can be released only once.
 */
package com.bradaria.course.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class CoursePackagesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoursePackagesAdapter.ViewHolder target;

  @UiThread
  public CoursePackagesAdapter$ViewHolder_ViewBinding(CoursePackagesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredView returns a plain View, used for fields that need no cast, such as the
    // background and the expired overlay.
    target.background = Utils.findRequiredView(source, R.id.course_packagelist_item_bg, "field 'background'");
    // findRequiredViewAsType fails when the id is absent or the view has another type. The quoted
    // field name appears in that failure message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_tv_title, "field 'tv_title'", TextView.class);
    target.tv_studentProgress = Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_tv_studentProgress, "field 'tv_studentProgress'", TextView.class);
    target.tv_teacherProgress = Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_tv_teacherProgress, "field 'tv_teacherProgress'", TextView.class);
    target.pb_student = Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_pb_studentProgress, "field 'pb_student'", ProgressBar.class);
    target.pb_teacher = Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_pb_teacherProgress, "field 'pb_teacher'", ProgressBar.class);
    target.tv_present = Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_tv_present, "field 'tv_present'", TextView.class);
    target.rl_isExpried = Utils.findRequiredView(source, R.id.course_packagelist_item_is_expired_layout, "field 'rl_isExpried'");
    target.im_expired = Utils.findRequiredViewAsType(source, R.id.course_packagelist_item_is_expired_image, "field 'im_expired'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePackagesAdapter.ViewHolder target = this.target;
    // The null check turns a repeated unbind into an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.background = null;
    target.tv_title = null;
    target.tv_studentProgress = null;
    target.tv_teacherProgress = null;
    target.pb_student = null;
    target.pb_teacher = null;
    target.tv_present = null;
    target.rl_isExpried = null;
    target.im_expired = null;
  }
}
