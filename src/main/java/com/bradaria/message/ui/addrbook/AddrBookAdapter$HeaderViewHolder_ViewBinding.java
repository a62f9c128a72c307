/*
 * Finds the address-book header row's title text and divider line inside a given view, stores them
 * on the holder, and nulls both on unbind. Each lookup is required, so a layout missing either id
 * fails while binding instead of later.
 */
package com.bradaria.message.ui.addrbook;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.message.R;

public class AddrBookAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private AddrBookAdapter.HeaderViewHolder target;

  @UiThread
  public AddrBookAdapter$HeaderViewHolder_ViewBinding(AddrBookAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.addrHeaderTv = Utils.findRequiredViewAsType(source, R.id.addr_header_tv, "field 'addrHeaderTv'", TextView.class);
    target.addrHeaderLine = Utils.findRequiredView(source, R.id.addr_header_line, "field 'addrHeaderLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrBookAdapter.HeaderViewHolder target = this.target;
    // The binding clears its own target on the first unbind, so a second call throws here rather
    // than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addrHeaderTv = null;
    target.addrHeaderLine = null;
  }
}
