/*
 * Binds the four views of a LikeMeAdapter.ViewHolder by id and clears them again on unbind. The
 * butterknife findRequired lookups throw if a view is missing, and findRequiredViewAsType also
 * throws when the view has the wrong type.
 */
package com.bradaria.message.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.message.R;

public class LikeMeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LikeMeAdapter.ViewHolder target;

  @UiThread
  public LikeMeAdapter$ViewHolder_ViewBinding(LikeMeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.img, "field 'mImg'", SimpleDraweeView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    target.divider = Utils.findRequiredView(source, R.id.divider, "field 'divider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeMeAdapter.ViewHolder target = this.target;
    // unbind may run only once, because a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is released first, and then each bound field is set to null.
    this.target = null;

    target.mTitle = null;
    target.mImg = null;
    target.mContent = null;
    target.divider = null;
  }
}
