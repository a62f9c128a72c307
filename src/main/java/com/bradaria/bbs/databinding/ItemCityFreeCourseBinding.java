/*
 * Abstract binding for a city row with a single TextView, cityText, and no bindable variables.
 * Each static inflate overload resolves to ViewDataBinding.inflateInternal with
 * item_city_free_course, and each bind overload resolves to the protected bind with that layout.
 * Overloads that omit the component pass DataBindingUtil.getDefaultComponent().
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
 * Holds the views of item_city_free_course.xml that carry ids.
 */
public abstract class ItemCityFreeCourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView cityText;

  /**
   * _localFieldCount is the number of observables the subclass watches; cityText is stored once
   * and never replaced.
   */
  protected ItemCityFreeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView cityText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityText = cityText;
  }

  @NonNull
  public static ItemCityFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCityFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root; with false it only takes root's
    // LayoutParams.
    return (ItemCityFreeCourseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_city_free_course, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCityFreeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCityFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row's root gets no LayoutParams from a container.
    return (ItemCityFreeCourseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_city_free_course, null, false, component);
  }

  public static ItemCityFreeCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCityFreeCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_city_free_course for the cast to hold.
    return (ItemCityFreeCourseBinding) bind(component, view, R.layout.item_city_free_course);
  }
}
