/*
 * Connects NiceTopicListActivity to four views in its layout. The constructor looks each one up by
 * id in source and stores it in the activity's package-private field; findRequiredViewAsType
 * throws if a view is missing or of another type. unbind nulls those fields and drops the
 * activity, so a second call fails.
 */
package com.bradaria.bbs.topic;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.bradaria.bbs.R;
import com.bradaria.core.ui.SunlandNoNetworkLayout;

public class NiceTopicListActivity_ViewBinding implements Unbinder {
  private NiceTopicListActivity target;

  @UiThread
  public NiceTopicListActivity_ViewBinding(NiceTopicListActivity target, View source) {
    this.target = target;

    target.lvNiceTopic = Utils.findRequiredViewAsType(source, R.id.activity_nice_topic_list_lv, "field 'lvNiceTopic'", PullToRefreshExpandableListView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.toolbar_nice_topic_list_iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_nice_topic_list_tv_title, "field 'tvTitle'", TextView.class);
    target.rlError = Utils.findRequiredViewAsType(source, R.id.activity_nice_topic_list_error_rl, "field 'rlError'", SunlandNoNetworkLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NiceTopicListActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvNiceTopic = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.rlError = null;
  }
}
