/*
 * Binds CoursewareDialog's txCanel ImageView and nsList ListView from the dialog's view by id, and
 * unbind() sets both fields back to null. Utils.findRequiredViewAsType throws if either view is
 * missing or of another type.
 */
package com.bradaria.course.ui.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class CoursewareDialog_ViewBinding implements Unbinder {
  private CoursewareDialog target;

  @UiThread
  public CoursewareDialog_ViewBinding(CoursewareDialog target, View source) {
    this.target = target;

    target.txCanel = Utils.findRequiredViewAsType(source, R.id.view_courseware_canel, "field 'txCanel'", ImageView.class);
    target.nsList = Utils.findRequiredViewAsType(source, R.id.view_courseware_listview, "field 'nsList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursewareDialog target = this.target;
    // A cleared target marks a finished unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txCanel = null;
    target.nsList = null;
  }
}
