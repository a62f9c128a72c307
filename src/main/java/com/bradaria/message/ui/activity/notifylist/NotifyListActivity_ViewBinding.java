/*
 * Connects NotifyListActivity's four view fields to views found by id in the source view, and
 * unbind nulls them again. findRequiredViewAsType gets a field description to use in its error
 * when an id is missing or has the wrong view type. unbind works once: a second call finds target
 * already cleared and throws IllegalStateException.
 */
package com.bradaria.message.ui.activity.notifylist;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.message.R;
import butterknife.internal.Utils;

public class NotifyListActivity_ViewBinding implements Unbinder {
  private NotifyListActivity target;

  @UiThread
  public NotifyListActivity_ViewBinding(NotifyListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.notifyRecycleview = Utils.findRequiredViewAsType(source, R.id.notify_recycleview, "field 'notifyRecycleview'", PostRecyclerView.class);
    target.notifyNoDate = Utils.findRequiredViewAsType(source, R.id.notify_no_date, "field 'notifyNoDate'", RelativeLayout.class);
    target.notifyNoNetwork = Utils.findRequiredViewAsType(source, R.id.notify_no_network, "field 'notifyNoNetwork'", SunlandNoNetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotifyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast.
    this.target = null;

    target.toolbar = null;
    target.notifyRecycleview = null;
    target.notifyNoDate = null;
    target.notifyNoNetwork = null;
  }
}
