/*
 * Binds the homepage layout's list and two buttons to the fragment's fields and sends clicks on
 * both buttons to its onClick; unbind reverses this.
 */
package com.bradaria.bbs.homefragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;
import com.bradaria.core.PostRecyclerView;

public class HomepageFragment_ViewBinding implements Unbinder {
  private HomepageFragment target;

  private View backToTopView;

  private View btnCouponView;

  @UiThread
  public HomepageFragment_ViewBinding(final HomepageFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing from the layout, and the error message
    // names the field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.fragment_homepage_list_view, "field 'listView'", PostRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_homepage_btn_backToTop, "field 'backToTop' and method 'onClick'");
    target.backToTop = Utils.castView(view, R.id.fragment_homepage_btn_backToTop, "field 'backToTop'", Button.class);
    backToTopView = view;
    // The debouncing listener drops rapid repeated taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_homepage_btn_coupon, "field 'btnCoupon' and method 'onClick'");
    target.btnCoupon = Utils.castView(view, R.id.fragment_homepage_btn_coupon, "field 'btnCoupon'", ImageButton.class);
    btnCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomepageFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.backToTop = null;
    target.btnCoupon = null;

    // Click listeners are removed so the views no longer call into the fragment.
    backToTopView.setOnClickListener(null);
    backToTopView = null;
    btnCouponView.setOnClickListener(null);
    btnCouponView = null;
  }
}
