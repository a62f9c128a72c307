/*
 * Sets a TeacherGiftAdapter.ViewHolder's image and giftNO fields from views in its row, and clears
 * them on unbind. The holder's ButterKnife.bind call creates this binding, so both fields are set
 * before onBindViewHolder uses them.
 */
package com.bradaria.bbs.user.gift;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.R;

public class TeacherGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TeacherGiftAdapter.ViewHolder target;

  @UiThread
  public TeacherGiftAdapter$ViewHolder_ViewBinding(TeacherGiftAdapter.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.gift_item_gift_image, "field 'image'", SimpleDraweeView.class);
    target.giftNO = Utils.findRequiredViewAsType(source, R.id.gift_item_gift_num, "field 'giftNO'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherGiftAdapter.ViewHolder target = this.target;
    // A second unbind throws because target was nulled by the first; the constructor's lookups
    // fail at once if either id is missing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.giftNO = null;
  }
}
