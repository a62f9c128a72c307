/*
 * ButterKnife binding for HomeCouponDialog. It finds the required image view and cancel button in
 * the inflated view, assigns them to the dialog's fields, and sends clicks on both to the dialog's
 * onClick through debounced listeners. unbind reverses all of this and may run only once.
 */
package com.bradaria.bbs.homefragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;

public class HomeCouponDialog_ViewBinding implements Unbinder {
  private HomeCouponDialog target;

  /**
   * The clicked views are kept here so unbind can remove their listeners after the target's fields
   * are cleared.
   */
  private View imageClickView;
  private View cancelClickView;

  @UiThread
  public HomeCouponDialog_ViewBinding(final HomeCouponDialog target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and the description string is used in that
    // error.
    View viewImage = Utils.findRequiredView(source, R.id.fragment_home_coupon_imageview, "field 'imageView' and method 'onClick'");
    target.imageView = Utils.castView(viewImage, R.id.fragment_home_coupon_imageview, "field 'imageView'", ImageView.class);
    imageClickView = viewImage;
    // The debouncing listener ignores further clicks until it re-enables itself on a later
    // main-thread pass, so a quick double tap calls onClick once.
    viewImage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });

    View cancel = Utils.findRequiredView(source, R.id.fragment_home_coupon_btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = Utils.castView(cancel, R.id.fragment_home_coupon_btn_cancel, "field 'btnCancel'", Button.class);
    cancelClickView = cancel;
    cancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCouponDialog target = this.target;
    // target is nulled just below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.imageView = null;
    target.btnCancel = null;
    imageClickView.setOnClickListener(null);
    imageClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
  }
}
