/*
 * Connects LecturesCourseHolder's eleven view fields to the views in its row layout, and releases
 * them again. The constructor finds each id inside the source view and casts it, throwing at once
 * if a view is missing or has another type. unbind nulls every field and the stored target, and
 * can run only once.
 */
package com.bradaria.course.ui.free.lectures.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.course.R;

public class LecturesCourseHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder; null after unbind marks the bindings as cleared.
   */
  private LecturesCourseHolder target;

  /**
   * Annotated for the UI thread; source is the row's root view, and every lookup searches inside
   * it.
   */
  @UiThread
  public LecturesCourseHolder_ViewBinding(LecturesCourseHolder target, View source) {
    this.target = target;

    // The quoted field name appears only in the exception message when the id is missing or the
    // view type does not match.
    target.lecturesCourseImg = Utils.findRequiredViewAsType(source, R.id.lectures_course_img, "field 'lecturesCourseImg'", SimpleDraweeView.class);
    target.lecturesCourseName = Utils.findRequiredViewAsType(source, R.id.lectures_course_name, "field 'lecturesCourseName'", TextView.class);
    target.lecturesFromStart = Utils.findRequiredViewAsType(source, R.id.lectures_from_start, "field 'lecturesFromStart'", TextView.class);
    target.lecturesTimeImg = Utils.findRequiredViewAsType(source, R.id.lectures_time_img, "field 'lecturesTimeImg'", ImageView.class);
    target.lecturesInLiveImg = Utils.findRequiredViewAsType(source, R.id.lectures_in_live_img, "field 'lecturesInLiveImg'", ImageView.class);
    target.lecturesInLiveText = Utils.findRequiredViewAsType(source, R.id.lectures_in_live_text, "field 'lecturesInLiveText'", TextView.class);
    target.lecturesSignUp = Utils.findRequiredViewAsType(source, R.id.lectures_sign_up, "field 'lecturesSignUp'", Button.class);
    target.lecturesPeopleNum = Utils.findRequiredViewAsType(source, R.id.lectures_people_num, "field 'lecturesPeopleNum'", TextView.class);
    target.lecturesCourseLabelF = Utils.findRequiredViewAsType(source, R.id.lectures_course_label_f, "field 'lecturesCourseLabelF'", TextView.class);
    target.lecturesCourseLabelS = Utils.findRequiredViewAsType(source, R.id.lectures_course_label_s, "field 'lecturesCourseLabelS'", TextView.class);
    target.lecturesCourseLabelT = Utils.findRequiredViewAsType(source, R.id.lectures_course_label_t, "field 'lecturesCourseLabelT'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturesCourseHolder target = this.target;
    // A second call throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.lecturesCourseImg = null;
    target.lecturesCourseName = null;
    target.lecturesFromStart = null;
    target.lecturesTimeImg = null;
    target.lecturesInLiveImg = null;
    target.lecturesInLiveText = null;
    target.lecturesSignUp = null;
    target.lecturesPeopleNum = null;
    target.lecturesCourseLabelF = null;
    target.lecturesCourseLabelS = null;
    target.lecturesCourseLabelT = null;
  }
}
