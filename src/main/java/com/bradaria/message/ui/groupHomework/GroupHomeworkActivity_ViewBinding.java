/*
 * Assigns and clears the four view fields of GroupHomeworkActivity that ButterKnife binds. The
 * constructor finds each view by id inside the source view and casts it to the field's type;
 * unbind nulls those fields and drops the target.
 */
package com.bradaria.message.ui.groupHomework;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.message.R;

public class GroupHomeworkActivity_ViewBinding implements Unbinder {
  private GroupHomeworkActivity target;

  @UiThread
  public GroupHomeworkActivity_ViewBinding(GroupHomeworkActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, and the
    // quoted name labels that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.activityGroupHomeworkRecycler = Utils.findRequiredViewAsType(source, R.id.activity_group_homework_recycler, "field 'activityGroupHomeworkRecycler'", PostRecyclerView.class);
    target.activityGroupHomeworkNoNetwork = Utils.findRequiredViewAsType(source, R.id.activity_group_homework_nonetwork, "field 'activityGroupHomeworkNoNetwork'", SunlandNoNetworkLayout.class);
    target.activityGroupHomeworkNodata = Utils.findRequiredViewAsType(source, R.id.activity_group_homework_nodata, "field 'activityGroupHomeworkNodata'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupHomeworkActivity target = this.target;
    // A second unbind call throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.activityGroupHomeworkRecycler = null;
    target.activityGroupHomeworkNoNetwork = null;
    target.activityGroupHomeworkNodata = null;
  }
}
