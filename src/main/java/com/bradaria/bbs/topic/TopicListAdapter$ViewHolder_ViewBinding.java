/*
 * Fills a TopicListAdapter.ViewHolder with the divider, image, title, brief and count views of one
 * list row, and nulls them again on unbind. The holder's constructor triggers this through
 * ButterKnife.bind.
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

public class TopicListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TopicListAdapter.ViewHolder target;

  @UiThread
  public TopicListAdapter$ViewHolder_ViewBinding(TopicListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Kept as a plain View because the adapter only toggles its visibility.
    target.itemDivider = Utils.findRequiredView(source, R.id.topic_list_item_divider, "field 'itemDivider'");
    target.topicImage = Utils.findRequiredViewAsType(source, R.id.topic_list_item_iamge, "field 'topicImage'", SimpleDraweeView.class);
    target.tvTopicTitle = Utils.findRequiredViewAsType(source, R.id.topic_list_item_title, "field 'tvTopicTitle'", TextView.class);
    target.tvBrief = Utils.findRequiredViewAsType(source, R.id.topic_list_item_brief, "field 'tvBrief'", TextView.class);
    // Like the lookups above, this fails with the quoted field name if the row layout lacks the id
    // or holds another view type.
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.topic_list_item_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDivider = null;
    target.topicImage = null;
    target.tvTopicTitle = null;
    target.tvBrief = null;
    target.tvNumber = null;
  }
}
