/*
 * Declares the binding for the itemview_activity layout, which exposes no id-bearing views but
 * holds two bindable variables, an ActivityItemPresenter and a HotActivity. Storing either goes
 * through abstract setters left to a subclass, while the getters return the protected fields as
 * they stand. The static inflate and bind overloads resolve through ViewDataBinding with the
 * itemview_activity resource and cast the result to this type.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.homecommunity.HomeBBSActivityItemView.ActivityItemPresenter;
import com.bradaria.core.greendao.entity.HotActivity;

/**
 * Holds the views of itemview_activity.xml that carry ids.
 */
public abstract class ItemviewActivityBinding extends ViewDataBinding {
  @Bindable
  protected ActivityItemPresenter mPresenter;

  @Bindable
  protected HotActivity mHotActivity;

  /**
   * No views are passed, since the layout exposes none by id.
   */
  protected ItemviewActivityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract: storing the value and any rebind happen in the subclass.
   */
  public abstract void setPresenter(@Nullable ActivityItemPresenter presenter);

  /**
   * Returns null while no presenter has been stored in the field.
   */
  @Nullable
  public ActivityItemPresenter getPresenter() {
    return mPresenter;
  }

  public abstract void setHotActivity(@Nullable HotActivity hotActivity);

  @Nullable
  public HotActivity getHotActivity() {
    return mHotActivity;
  }

  @NonNull
  public static ItemviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemviewActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.itemview_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ItemviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemviewActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemviewActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.itemview_activity, null, false, component);
  }

  public static ItemviewActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemviewActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // component may be null; the cast holds because the layout resource resolves to this binding
    // type.
    return (ItemviewActivityBinding) bind(component, view, R.layout.itemview_activity);
  }
}
