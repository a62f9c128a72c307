/*
 * Exposes the school name text view of item_school_name as a final field set once by the protected
 * constructor, and offers static ways to get a binding: inflate with or without a parent, and bind
 * for a view already inflated from the layout. Each short overload passes the default binding
 * component to its deprecated counterpart.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;

/**
 * Holds the views of item_school_name.xml that carry ids.
 */
public abstract class ItemSchoolNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSchoolName;

  protected ItemSchoolNameBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvSchoolName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvSchoolName = tvSchoolName;
  }

  @NonNull
  public static ItemSchoolNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSchoolNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemSchoolNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_school_name, root, attachToRoot, component);
  }

  /**
   * With a null parent and attachToRoot false, the root view's layout attributes are not turned
   * into layout params and the view comes back unattached; the caller adds it and supplies them.
   */
  @NonNull
  public static ItemSchoolNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSchoolNameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemSchoolNameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_school_name, null, false, component);
  }

  /**
   * The view must be the root of an item_school_name layout; the result is cast to this type.
   */
  public static ItemSchoolNameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSchoolNameBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSchoolNameBinding) bind(component, view, R.layout.item_school_name);
  }
}
