/*
 * Connects ClassMessageFragment's three view fields to views found by id in the inflated layout,
 * and clears them again on unbind. findRequiredViewAsType fails if the id is missing or the view
 * has another type, and its message names the quoted field.
 */
package com.bradaria.message.ui.fragment.messagenotify;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.message.R;

public class ClassMessageFragment_ViewBinding implements Unbinder {
  private ClassMessageFragment target;

  @UiThread
  public ClassMessageFragment_ViewBinding(ClassMessageFragment target, View source) {
    this.target = target;

    target.msgRecyclerView = Utils.findRequiredViewAsType(source, R.id.msg_recycler_view, "field 'msgRecyclerView'", PostRecyclerView.class);
    target.notifyNoDate = Utils.findRequiredViewAsType(source, R.id.notify_no_date, "field 'notifyNoDate'", LinearLayout.class);
    target.notifyNoNetwork = Utils.findRequiredViewAsType(source, R.id.notify_no_network, "field 'notifyNoNetwork'", SunlandNoNetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassMessageFragment target = this.target;
    // A second unbind throws instead of clearing twice; nulling target right after this check is
    // what makes the check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msgRecyclerView = null;
    target.notifyNoDate = null;
    target.notifyNoNetwork = null;
  }
}
