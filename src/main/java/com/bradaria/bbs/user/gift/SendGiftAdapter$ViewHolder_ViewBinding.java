/*
 * Fills a SendGiftAdapter.ViewHolder's layout, image and text fields from its item view, and
 * clears them again on unbind. ButterKnife.bind in the holder's constructor creates this binding,
 * so the fields are set before any onBindViewHolder reads them.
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

public class SendGiftAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SendGiftAdapter.ViewHolder target;

  @UiThread
  public SendGiftAdapter$ViewHolder_ViewBinding(SendGiftAdapter.ViewHolder target, View source) {
    this.target = target;

    // A required lookup fails at once if the id is missing from the inflated layout; the quoted
    // text names the field in that error.
    target.layout = Utils.findRequiredView(source, R.id.send_gift_item_layout, "field 'layout'");
    target.image = Utils.findRequiredViewAsType(source, R.id.send_gift_item_image, "field 'image'", SimpleDraweeView.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.send_gift_item_text, "field 'text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SendGiftAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout = null;
    target.image = null;
    target.text = null;
  }
}
