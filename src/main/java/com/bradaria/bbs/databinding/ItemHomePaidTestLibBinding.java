/*
 * Gives typed access to eight views of the item_home_paid_test_lib layout. The class is abstract,
 * so a subclass finds the views and passes them to the protected constructor, which stores each
 * one in a final public field. Callers get an instance through inflate, which inflates the layout
 * and returns its binding; the three-argument form just supplies the default binding component to
 * the four-argument one.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;

/**
 * Views of the question-bank card on the paid-course home page: the daily exercise card, the
 * question-bank entry and the done state. The layout has no variables; the adapter fills the views.
 */
public abstract class ItemHomePaidTestLibBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor, so the reference stays the same for
   * the life of the binding; what the view shows must be changed on the view itself.
   */
  @NonNull
  public final android.widget.ImageView ivLeftTestLib;

  @NonNull
  public final android.widget.ImageView ivRightTestLib;

  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.RelativeLayout testLibCard;

  @NonNull
  public final android.widget.RelativeLayout goTestLibButton;

  @NonNull
  public final android.widget.TextView statusText;

  @NonNull
  public final android.widget.TextView tvTitleLeftTestLib;

  @NonNull
  public final android.widget.TextView tvTitleRightTestLib;

  protected ItemHomePaidTestLibBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView ivLeftTestLib, android.widget.ImageView ivRightTestLib,
      android.widget.LinearLayout rootLayout, android.widget.RelativeLayout testLibCard,
      android.widget.RelativeLayout goTestLibButton, android.widget.TextView statusText,
      android.widget.TextView tvTitleLeftTestLib, android.widget.TextView tvTitleRightTestLib) {
    // _localFieldCount is the number of observable fields the binding tracks; the base class sizes
    // its listener storage from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeftTestLib = ivLeftTestLib;
    this.ivRightTestLib = ivRightTestLib;
    this.rootLayout = rootLayout;
    this.testLibCard = testLibCard;
    this.goTestLibButton = goTestLibButton;
    this.statusText = statusText;
    this.tvTitleLeftTestLib = tvTitleLeftTestLib;
    this.tvTitleRightTestLib = tvTitleRightTestLib;
  }

  @NonNull
  public static ItemHomePaidTestLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component from DataBindingUtil, which is null unless one was
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePaidTestLibBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the generic result come back without a cast; root, when not
    // null, supplies layout params, and attachToRoot true also adds the new view to it.
    return ViewDataBinding.<ItemHomePaidTestLibBinding>inflateInternal(inflater, R.layout.item_home_paid_test_lib, root, attachToRoot, component);
  }
}
