/*
 * Wires TeacherGiftActivity's list field and its two click targets to views found in the
 * activity's view tree, and undoes all of it in unbind. The clicked views are kept in fields so
 * unbind can remove their listeners as well as clearing list.
 */
package com.bradaria.bbs.user.gift;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradaria.bbs.R;

/**
 * Clicks on bottom_btn and headerRightText both go to target.onClick through
 * DebouncingOnClickListener, which drops a click that follows another too closely.
 */
public class TeacherGiftActivity_ViewBinding implements Unbinder {
  private TeacherGiftActivity target;

  private View headerRightTextView;

  private View bottomBtnView;

  @UiThread
  public TeacherGiftActivity_ViewBinding(final TeacherGiftActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required and fails at once if its id is absent, so the layout must contain
    // list, bottom_btn and headerRightText.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'onClick'");
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headerRightText, "method 'onClick'");
    headerRightTextView = view;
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
    TeacherGiftActivity target = this.target;
    // Unbinding twice throws, since the first call has cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;

    // Removing the listeners drops their hold on target, which each anonymous listener captures.
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
    headerRightTextView.setOnClickListener(null);
    headerRightTextView = null;
  }
}
