/*
 * Looks up the holder's name text view and its RelativeLayout by id, throwing if either is missing
 * or has another type, and clears both in unbind.
 */
package com.bradaria.course.ui.free.lectures.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class LecturesMyLivingHolder_ViewBinding implements Unbinder {
  private LecturesMyLivingHolder target;

  @UiThread
  public LecturesMyLivingHolder_ViewBinding(LecturesMyLivingHolder target, View source) {
    this.target = target;

    target.lecturesMyLivingName = Utils.findRequiredViewAsType(source, R.id.lectures_my_living_name, "field 'lecturesMyLivingName'", TextView.class);
    // Bound as RelativeLayout, so the view with this id must be a RelativeLayout or a subclass of
    // it.
    target.lecturesMyLivingRlyt = Utils.findRequiredViewAsType(source, R.id.lectures_my_living_rlyt, "field 'lecturesMyLivingRlyt'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturesMyLivingHolder target = this.target;
    // A second unbind throws, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lecturesMyLivingName = null;
    target.lecturesMyLivingRlyt = null;
  }
}
