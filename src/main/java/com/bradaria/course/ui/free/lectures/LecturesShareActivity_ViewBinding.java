/*
 * Connects LecturesShareActivity's view fields to the views in its layout and routes their clicks.
 * The constructor looks up each id in source, fails when a required one is missing, assigns it to
 * the matching field and wraps clicks on the close, friends and Moments views in a
 * DebouncingOnClickListener that calls onViewClicked. unbind reverses this once, clearing the
 * fields and the three listeners, and a second call throws.
 */
package com.bradaria.course.ui.free.lectures;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.course.R;

public class LecturesShareActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the bindings as already cleared.
   */
  private LecturesShareActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View shutView;

  private View wechatView;

  private View wxtimelineView;

  @UiThread
  public LecturesShareActivity_ViewBinding(LecturesShareActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lectures_share_shut, "field 'lecturesShareShut' and method 'onViewClicked'");
    target.lecturesShareShut = Utils.castView(view, R.id.lectures_share_shut, "field 'lecturesShareShut'", ImageView.class);
    shutView = view;
    // ButterKnife's DebouncingOnClickListener suppresses a click that closely follows another
    // before calling doClick, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lecturesShareImgBg = Utils.findRequiredViewAsType(source, R.id.lectures_share_img_bg, "field 'lecturesShareImgBg'", SimpleDraweeView.class);
    target.lecturesShareQrcode = Utils.findRequiredViewAsType(source, R.id.lectures_share_qrcode, "field 'lecturesShareQrcode'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.lectures_share_ll_wechat, "field 'lecturesShareLlWechat' and method 'onViewClicked'");
    target.lecturesShareLlWechat = Utils.castView(view, R.id.lectures_share_ll_wechat, "field 'lecturesShareLlWechat'", LinearLayout.class);
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lectures_share_ll_wxtimeline, "field 'lecturesShareLlWxtimeline' and method 'onViewClicked'");
    target.lecturesShareLlWxtimeline = Utils.castView(view, R.id.lectures_share_ll_wxtimeline, "field 'lecturesShareLlWxtimeline'", LinearLayout.class);
    wxtimelineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lecturesShareLayoutItems = Utils.findRequiredViewAsType(source, R.id.lectures_share_layout_items, "field 'lecturesShareLayoutItems'", LinearLayout.class);
    target.lecturesShareOverlayImg = Utils.findRequiredViewAsType(source, R.id.lectures_share_overlay_img, "field 'lecturesShareOverlayImg'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturesShareActivity target = this.target;
    // The target is detached before any field is cleared, so a repeated unbind fails at once
    // instead of touching views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lecturesShareShut = null;
    target.lecturesShareImgBg = null;
    target.lecturesShareQrcode = null;
    target.lecturesShareLlWechat = null;
    target.lecturesShareLlWxtimeline = null;
    target.lecturesShareLayoutItems = null;
    target.lecturesShareOverlayImg = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    shutView.setOnClickListener(null);
    shutView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    wxtimelineView.setOnClickListener(null);
    wxtimelineView = null;
  }
}
