/*
 * Binds the five views of the like and comment status row onto a StatusViewHolder and releases
 * them again. The constructor runs on the UI thread against the inflated row; each required lookup
 * throws IllegalStateException, with the quoted field name in its message, if the id is absent or
 * the view's class differs.
 */
package com.bradaria.bbs.rob;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;

public class RoboSofaAdapter$StatusViewHolder_ViewBinding implements Unbinder {
  private RoboSofaAdapter.StatusViewHolder target;

  @UiThread
  public RoboSofaAdapter$StatusViewHolder_ViewBinding(RoboSofaAdapter.StatusViewHolder target,
      View source) {
    this.target = target;

    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_iv_message, "field 'ivMsg'", ImageView.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_tv_msgcount, "field 'tvMsgCount'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_iv_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_tv_share, "field 'tvShare'", TextView.class);
    target.tvlayout = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_iv_tv_layout, "field 'tvlayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboSofaAdapter.StatusViewHolder target = this.target;
    // The target reference is cleared before the fields, so a second unbind throws instead of
    // touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMsg = null;
    target.tvMsgCount = null;
    target.ivShare = null;
    target.tvShare = null;
    target.tvlayout = null;
  }
}
