/*
 * Connects ImpressionDetailHeaderView's view fields to the views in its inflated layout, and
 * clears them again. The header's constructor calls ButterKnife.bind, which creates this binding
 * for the header. unbind may run only once: it sets target to null, so a second call finds no
 * target.
 */
package com.bradaria.bbs.user.impression;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;
import com.bradaria.core.ui.customView.StarView;

/**
 * Fills the header's fields by id from the inflated impression_item view. Each lookup throws if
 * the id is missing or the view has another type, so that layout must keep all these ids.
 * starsView must be a StarView.
 */
public class ImpressionDetailHeaderView_ViewBinding implements Unbinder {
  /**
   * The header being bound; null once unbind has run.
   */
  private ImpressionDetailHeaderView target;

  @UiThread
  public ImpressionDetailHeaderView_ViewBinding(ImpressionDetailHeaderView target, View source) {
    this.target = target;

    // Fields are filled in this order. A failing lookup throws before the later fields are set,
    // leaving them null.
    target.avater = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_iv_avater, "field 'avater'", SimpleDraweeView.class);
    target.identity = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_iv_identity, "field 'identity'", ImageView.class);
    target.shareImage = Utils.findRequiredViewAsType(source, R.id.headerview_section_post_detail_iv_share, "field 'shareImage'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_tv_name, "field 'name'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_tv_grade, "field 'grade'", TextView.class);
    target.gradeName = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_tv_gradename, "field 'gradeName'", TextView.class);
    target.modifyTime = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_tv_modify_time, "field 'modifyTime'", TextView.class);
    target.msgCount = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_tv_msgcount, "field 'msgCount'", TextView.class);
    target.shareCount = Utils.findRequiredViewAsType(source, R.id.headerview_section_post_detail_tv_share, "field 'shareCount'", TextView.class);
    target.starsView = Utils.findRequiredViewAsType(source, R.id.starsView, "field 'starsView'", StarView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.headerview_section_post_detail_layout_content, "field 'content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImpressionDetailHeaderView target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the header's references to its child views, so setEntity must not
    // run after this.
    target.avater = null;
    target.identity = null;
    target.shareImage = null;
    target.name = null;
    target.grade = null;
    target.gradeName = null;
    target.modifyTime = null;
    target.msgCount = null;
    target.shareCount = null;
    target.starsView = null;
    target.content = null;
  }
}
