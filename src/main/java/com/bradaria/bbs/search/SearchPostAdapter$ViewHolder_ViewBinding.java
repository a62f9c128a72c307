/*
 * Binds the search result row's divider, avatar, badge and text views into a
 * SearchPostAdapter.ViewHolder by resource id, and clears those fields again on unbind.
 */
package com.bradaria.bbs.search;

import android.view.View;
import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;

public class SearchPostAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind so a second unbind can be detected.
   */
  private SearchPostAdapter.ViewHolder target;

  @UiThread
  public SearchPostAdapter$ViewHolder_ViewBinding(SearchPostAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife's findRequired* helpers throw if the id is absent from the row layout, so every
    // id here must exist in item_post_search.
    target.margin = Utils.findRequiredView(source, R.id.item_section_info_post_user_view_divider, "field 'margin'");
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_iv_avater, "field 'ivAvatar'", SimpleDraweeView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_user_vip, "field 'ivVip'", ImageView.class);
    target.ivTeacher = Utils.findRequiredViewAsType(source, R.id.iv_user_teacher, "field 'ivTeacher'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_tv_name, "field 'tvName'", TextView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_tv_section, "field 'tvSection'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_content_tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_content_tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPostAdapter.ViewHolder target = this.target;
    // Calling unbind twice fails fast here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.margin = null;
    target.ivAvatar = null;
    target.ivVip = null;
    target.ivTeacher = null;
    target.tvName = null;
    target.tvSection = null;
    target.tvTitle = null;
    target.tvContent = null;
  }
}
