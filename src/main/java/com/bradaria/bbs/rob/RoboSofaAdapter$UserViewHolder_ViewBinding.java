/*
 * Wires the user header row of a post to a UserViewHolder: avatar drawee, name, section, time and
 * identity icon are looked up by id in the source view and assigned to the holder's
 * package-private fields. unbind nulls those fields so the holder stops referencing the row's
 * views, and it may run only once per binding.
 */
package com.bradaria.bbs.rob;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;

public class RoboSofaAdapter$UserViewHolder_ViewBinding implements Unbinder {
  private RoboSofaAdapter.UserViewHolder target;

  @UiThread
  public RoboSofaAdapter$UserViewHolder_ViewBinding(RoboSofaAdapter.UserViewHolder target,
      View source) {
    this.target = target;

    // The avatar must be a Fresco SimpleDraweeView, since the adapter sets an image controller on
    // it; a plain ImageView here would fail the type check.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_iv_avater, "field 'ivAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_tv_name, "field 'tvName'", TextView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_tv_section, "field 'tvSection'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_tv_create_time, "field 'tvTime'", TextView.class);
    target.ivIdentity = Utils.findRequiredViewAsType(source, R.id.item_section_info_post_user_iv_identity, "field 'ivIdentity'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoboSofaAdapter.UserViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvName = null;
    target.tvSection = null;
    target.tvTime = null;
    target.ivIdentity = null;
  }
}
