/*
 * Looks up the name TextView and button ImageView in a given view, stores them into a ViewHolder,
 * and clears both on unbind.
 */
package com.bradaria.bbs.send;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;

public class SectionChooseAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SectionChooseAdapter$ViewHolder target;

  @UiThread
  public SectionChooseAdapter$ViewHolder_ViewBinding(SectionChooseAdapter$ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so both views must
    // exist in the row layout.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.item_section_select_tv_name, "field 'tvName'", TextView.class);
    target.button = Utils.findRequiredViewAsType(source, R.id.item_section_select_btn, "field 'button'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionChooseAdapter$ViewHolder target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.button = null;
  }
}
