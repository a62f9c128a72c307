/*
 * Copies the five view fields of CoursewareDialogAdapter.ViewHolder out of an inflated row and
 * clears them again. The constructor finds each view by its R.id and assigns it to the holder.
 * Utils.findRequiredViewAsType throws if a view is missing or has another type. unbind() nulls the
 * same fields and drops its own target, so the holder can no longer reach the row.
 */
package com.bradaria.course.ui.vip;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;
import com.bradaria.course.ui.Download.DownloadStateButton;

public class CoursewareDialogAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoursewareDialogAdapter.ViewHolder target;

  @UiThread
  public CoursewareDialogAdapter$ViewHolder_ViewBinding(CoursewareDialogAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.coursewareType = Utils.findRequiredViewAsType(source, R.id.item_view_courseware_type_layout, "field 'coursewareType'", RelativeLayout.class);
    target.txTypeName = Utils.findRequiredViewAsType(source, R.id.item_view_courseware_type_text, "field 'txTypeName'", TextView.class);
    target.coursewareBtn = Utils.findRequiredViewAsType(source, R.id.item_view_courseware_downloadbtn, "field 'coursewareBtn'", DownloadStateButton.class);
    target.coursewareNames = Utils.findRequiredViewAsType(source, R.id.item_view_courseware_name, "field 'coursewareNames'", TextView.class);
    target.coursewareLayout = Utils.findRequiredViewAsType(source, R.id.item_view_courseware_layout, "field 'coursewareLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursewareDialogAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, because the first call clears it on the next line,
    // so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coursewareType = null;
    target.txTypeName = null;
    target.coursewareBtn = null;
    target.coursewareNames = null;
    target.coursewareLayout = null;
  }
}
