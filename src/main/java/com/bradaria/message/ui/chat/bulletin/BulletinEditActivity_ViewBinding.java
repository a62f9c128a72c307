/*
 * Connects BulletinEditActivity to its layout. It fills the edit field and clear label into the
 * activity, and wires click listeners: the clear label to onViewClicked, and the toolbar's right
 * icon and text to onRightViewClicked. The listeners are DebouncingOnClickListener instances.
 * unbind removes the listeners and nulls the fields.
 */
package com.bradaria.message.ui.chat.bulletin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bradaria.message.R;

public class BulletinEditActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind throws IllegalStateException.
   */
  private BulletinEditActivity target;

  private View clearView;

  /**
   * Kept only to detach the listener later; separate from the activity's own rightIconView, which
   * initToolbar looks up itself.
   */
  private View rightIconView;

  private View rightTextView;

  @UiThread
  public BulletinEditActivity_ViewBinding(final BulletinEditActivity target, View source) {
    this.target = target;

    View view;
    target.mEditBulletin = Utils.findRequiredViewAsType(source, R.id.m_edit_bulletin, "field 'mEditBulletin'", EditText.class);
    view = Utils.findRequiredView(source, R.id.m_clear_tv, "field 'mClearTv' and method 'onViewClicked'");
    target.mClearTv = Utils.castView(view, R.id.m_clear_tv, "field 'mClearTv'", TextView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // findRequiredView fails if the toolbar views are not inside source, so the toolbar layout
    // must already be part of the view being bound.
    view = Utils.findRequiredView(source, R.id.toolbar_right_iv, "method 'onRightViewClicked'");
    rightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_right_tv, "method 'onRightViewClicked'");
    rightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightViewClicked();
      }
    });
  }

  /**
   * Detaches each click listener before dropping the reference, so the views no longer call into
   * the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    BulletinEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditBulletin = null;
    target.mClearTv = null;

    clearView.setOnClickListener(null);
    clearView = null;
    rightIconView.setOnClickListener(null);
    rightIconView = null;
    rightTextView.setOnClickListener(null);
    rightTextView = null;
  }
}
