/*
 * Binds the four views of one user row to a ViewHolder's fields, and clears them again on unbind.
 * The constructor finds each view by id in the row and casts it to the field's type.
 * Utils.findRequiredViewAsType fails when a view is missing, and its message names the field.
 * unbind nulls the target and every bound field, so it can succeed only once per binding.
 */
package com.bradaria.message.ui.addrbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.message.R;

public class InterestedUserListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as already cleared.
   */
  private InterestedUserListAdapter.ViewHolder target;

  @UiThread
  public InterestedUserListAdapter$ViewHolder_ViewBinding(InterestedUserListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mHeadPortrait = Utils.findRequiredViewAsType(source, R.id.image_user_head, "field 'mHeadPortrait'", SimpleDraweeView.class);
    target.mVipSymbol = Utils.findRequiredViewAsType(source, R.id.iv_user_vip, "field 'mVipSymbol'", ImageView.class);
    target.mTeacherSymbol = Utils.findRequiredViewAsType(source, R.id.iv_user_teacher, "field 'mTeacherSymbol'", ImageView.class);
    target.mTxtName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'mTxtName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InterestedUserListAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadPortrait = null;
    target.mVipSymbol = null;
    target.mTeacherSymbol = null;
    target.mTxtName = null;
  }
}
