/*
 * Looks up the icon and the topic text of a choose-topic row for a TopicsChooseAdapter.ViewHolder,
 * and clears them on unbind.
 */
package com.bradaria.bbs.topic;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;

public class TopicsChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicsChooseAdapter.ViewHolder target;

  @UiThread
  public TopicsChooseAdapter$ViewHolder_ViewBinding(TopicsChooseAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Fails with the quoted field name when the row lacks this id or holds another view type.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.item_choose_topic_iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.item_choose_topic_tv_topic, "field 'tvTopic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicsChooseAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTopic = null;
  }
}
