/*
 * ButterKnife binding for the content row holder: the constructor looks up the title and content
 * views in the inflated row and stores them on the holder, and unbind clears them. Each lookup
 * throws IllegalStateException naming the quoted field if the id is missing or the view has
 * another type.
 */
package com.bradaria.bbs.rob;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;
import com.bradaria.core.ui.customView.weiboview.WeiboTextView;

public class RoboSofaAdapter$ContentViewHolder_ViewBinding implements Unbinder {
  private RoboSofaAdapter.ContentViewHolder target;

  @UiThread
  public RoboSofaAdapter$ContentViewHolder_ViewBinding(RoboSofaAdapter.ContentViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_content_tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_content_tv_content, "field 'tvContent'", WeiboTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboSofaAdapter.ContentViewHolder target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvContent = null;
  }
}
