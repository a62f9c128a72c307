/*
 * Binds the list, the empty view and the classify popup into the activity's package fields by
 * resource id, using ButterKnife's Utils, which fails when a required view is missing or has the
 * wrong type. unbind clears those fields once.
 */
package com.bradaria.course.newquestionlibrary.collector;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.course.R;

public class CollectorListActivity_ViewBinding implements Unbinder {
  private CollectorListActivity target;

  @UiThread
  public CollectorListActivity_ViewBinding(CollectorListActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.col_detail_list_new, "field 'mList'", PostRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.question_empty_view, "field 'mEmptyView'", SunlandNoNetworkLayout.class);
    target.mClassifyView = Utils.findRequiredView(source, R.id.col_list_aty_pop, "field 'mClassifyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorListActivity target = this.target;
    // A second unbind throws, because the target is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
    target.mEmptyView = null;
    target.mClassifyView = null;
  }
}
