/*
 * Fills the activity's loading, empty, error and list view fields from a source view by resource
 * ID when constructed, and nulls them again in unbind, which may run only once per instance.
 */
package com.bradaria.bbs.collection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;

public class MyCollectionsPostAty_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which clears it so that a second unbind can be detected.
   */
  private MyCollectionsPostAty target;

  @UiThread
  public MyCollectionsPostAty_ViewBinding(MyCollectionsPostAty target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type; the quoted text names the field
    // in the error raised otherwise.
    target.loadingImg = Utils.findRequiredViewAsType(source, R.id.loading_img, "field 'loadingImg'", ImageView.class);
    target.layoutLoading = Utils.findRequiredViewAsType(source, R.id.layout_loading, "field 'layoutLoading'", LinearLayout.class);
    target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", SunlandNoNetworkLayout.class);
    target.mPullRefreshListView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mPullRefreshListView'", PostRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionsPostAty target = this.target;
    // A second call finds target null and throws rather than quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingImg = null;
    target.layoutLoading = null;
    target.layoutEmpty = null;
    target.layoutError = null;
    target.mPullRefreshListView = null;
  }
}
