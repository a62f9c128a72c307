/*
 * Finds the six views of one address-book contact row in a given view and assigns them to the row
 * holder: layout, avatar, name, package text, VIP icon and teacher icon. Unbind nulls all six
 * again. The constructor must run before the holder's click listeners are attached, because those
 * listeners are set on the fields it fills.
 */
package com.bradaria.message.ui.addrbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.message.R;

public class AddrBookAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private AddrBookAdapter.ItemViewHolder target;

  @UiThread
  public AddrBookAdapter$ItemViewHolder_ViewBinding(AddrBookAdapter.ItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and casts to the stated view class, so a missing id or a wrong view
    // type stops binding at this point.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_addr_rl, "field 'itemLayout'", RelativeLayout.class);
    target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", SimpleDraweeView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.userPackage = Utils.findRequiredViewAsType(source, R.id.user_package, "field 'userPackage'", TextView.class);
    target.mVipSymbol = Utils.findRequiredViewAsType(source, R.id.icon_vip, "field 'mVipSymbol'", ImageView.class);
    target.mTeacherSymbol = Utils.findRequiredViewAsType(source, R.id.icon_teacher, "field 'mTeacherSymbol'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrBookAdapter.ItemViewHolder target = this.target;
    // Unbind works once per binding: target is nulled first, so a repeated call is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.userAvatar = null;
    target.userName = null;
    target.userPackage = null;
    target.mVipSymbol = null;
    target.mTeacherSymbol = null;
  }
}
