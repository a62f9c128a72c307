/*
 * Typed holder for the three views of one sign-in day cell, with static factories that either
 * inflate the item_sign_day layout or attach to a view already inflated from it. Both inflate
 * overloads and both bind overloads end in ViewDataBinding, which builds the concrete binding
 * object and fills these fields.
 */
package com.bradaria.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.ucapp.R;

/**
 * Binding for the item_sign_day layout: one day of the sign-in strip.
 */
public abstract class ItemSignDayBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSignDayDate;

  @NonNull
  public final ImageView ivSignDayState;

  @NonNull
  public final TextView tvSignDayCoin;

  /**
   * Only subclasses call this, passing the views they mapped from the layout; the fields are
   * final, so the views stay fixed for the binding's life.
   */
  protected ItemSignDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvSignDayDate, ImageView ivSignDayState, TextView tvSignDayCoin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSignDayDate = tvSignDayDate;
    this.ivSignDayState = ivSignDayState;
    this.tvSignDayCoin = tvSignDayCoin;
  }

  @NonNull
  public static ItemSignDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSignDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSignDayBinding>inflateInternal(inflater, R.layout.item_sign_day, root, attachToRoot, component);
  }

  public static ItemSignDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSignDayBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_sign_day; the layout id tells the base
    // class which binding to build.
    return (ItemSignDayBinding)bind(component, view, R.layout.item_sign_day);
  }
}
