/*
 * Exposes the single identified view of the item_free_course_adapter3 layout, a SimpleDraweeView,
 * as a public final field that callers fill directly. A subclass passes that view to the
 * constructor. The static inflate and bind overloads return a binding for a fresh or an existing
 * view tree of the layout, and the forms without a component use the default component.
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
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the views of item_free_course_adapter3.xml that carry ids.
 */
public abstract class ItemFreeCourseAdapter3Binding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivCourseImage;

  /**
   * The image view is supplied already resolved; the field is set only here.
   */
  protected ItemFreeCourseAdapter3Binding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView ivCourseImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCourseImage = ivCourseImage;
  }

  @NonNull
  public static ItemFreeCourseAdapter3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFreeCourseAdapter3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFreeCourseAdapter3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_free_course_adapter3, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFreeCourseAdapter3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFreeCourseAdapter3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attaching: the caller adds the returned root to a parent later.
    return (ItemFreeCourseAdapter3Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_free_course_adapter3, null, false, component);
  }

  public static ItemFreeCourseAdapter3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFreeCourseAdapter3Binding bind(@NonNull View view, @Nullable Object component) {
    // Works on a view already inflated from item_free_course_adapter3 rather than building a new
    // one.
    return (ItemFreeCourseAdapter3Binding) bind(component, view, R.layout.item_free_course_adapter3);
  }
}
