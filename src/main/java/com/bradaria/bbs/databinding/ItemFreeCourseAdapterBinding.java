/*
 * Gives typed access to the one id-carrying view of the free-course list item, a SimpleDraweeView
 * image. The static inflate overloads create the view tree and its binding in one step. The bind
 * overloads attach a binding to a view tree already inflated from the same layout. Overloads
 * without a component argument pass on the library's default DataBindingComponent, so callers
 * normally use those.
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
 * Holds the views of item_free_course_adapter.xml that carry ids.
 */
public abstract class ItemFreeCourseAdapterBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivCourseImage;

  /**
   * Called by the Impl subclass after it has located the views; _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ItemFreeCourseAdapterBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView ivCourseImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCourseImage = ivCourseImage;
  }

  @NonNull
  public static ItemFreeCourseAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFreeCourseAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFreeCourseAdapterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_free_course_adapter, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFreeCourseAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFreeCourseAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemFreeCourseAdapterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_free_course_adapter, null, false, component);
  }

  /**
   * The view must be the root of a tree inflated from item_free_course_adapter, because the layout
   * id passed on decides which binding class is built.
   */
  public static ItemFreeCourseAdapterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFreeCourseAdapterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFreeCourseAdapterBinding) bind(component, view, R.layout.item_free_course_adapter);
  }
}
