/*
 * Binds the single no-network layout view of TeacherEmptyActivity by id when constructed and
 * clears it again on unbind.
 */
package com.bradaria.message.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.message.R;

public class TeacherEmptyActivity_ViewBinding implements Unbinder {
  private TeacherEmptyActivity target;

  @UiThread
  public TeacherEmptyActivity_ViewBinding(TeacherEmptyActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or it is not a SunlandNoNetworkLayout, so the
    // activity never sees a null field.
    target.viewNoNetwork = Utils.findRequiredViewAsType(source, R.id.view_no_network, "field 'viewNoNetwork'", SunlandNoNetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherEmptyActivity target = this.target;
    // A repeated unbind throws, because the target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewNoNetwork = null;
  }
}
