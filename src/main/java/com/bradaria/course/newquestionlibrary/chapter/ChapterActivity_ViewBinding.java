/*
 * Sets ChapterActivity's nine tab fields to views found by id in the given view. Each tab has a
 * RelativeLayout row, a count TextView and a plain View indicator. unbind sets every field back to
 * null and refuses to run twice.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class ChapterActivity_ViewBinding implements Unbinder {
  private ChapterActivity target;

  @UiThread
  public ChapterActivity_ViewBinding(ChapterActivity target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when its id is absent, so
    // the layout must hold all nine ids.
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rlLeft'", RelativeLayout.class);
    target.tvChapterCount = Utils.findRequiredViewAsType(source, R.id.tv_chapter_count, "field 'tvChapterCount'", TextView.class);
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left_red, "field 'viewLeft'");
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rlRight'", RelativeLayout.class);
    target.tvExamCount = Utils.findRequiredViewAsType(source, R.id.tv_exam_count, "field 'tvExamCount'", TextView.class);
    target.viewRight = Utils.findRequiredView(source, R.id.view_right_red, "field 'viewRight'");
    target.rlThird = Utils.findRequiredViewAsType(source, R.id.rl_third, "field 'rlThird'", RelativeLayout.class);
    target.tvThirdCount = Utils.findRequiredViewAsType(source, R.id.tv_third_count, "field 'tvThirdCount'", TextView.class);
    target.viewThird = Utils.findRequiredView(source, R.id.view_third_red, "field 'viewThird'");
  }

  @CallSuper
  @Override
  public void unbind() {
    ChapterActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, the activity holds no references to these views, and any later use of them
    // throws NullPointerException.
    target.rlLeft = null;
    target.tvChapterCount = null;
    target.viewLeft = null;
    target.rlRight = null;
    target.tvExamCount = null;
    target.viewRight = null;
    target.rlThird = null;
    target.tvThirdCount = null;
    target.viewThird = null;
  }
}
