/*
 * Exposes four views of the item_free_course_adapter2 layout as public final fields: a
 * LinearLayout, a SimpleDraweeView and two TextViews. No variables are bound, so callers fill
 * these views by hand. A subclass constructor supplies the views once, and the static inflate and
 * bind methods return a binding for a new or an existing view tree of that layout. The overloads
 * without a component pass the default component through to the deprecated forms.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the views of item_free_course_adapter2.xml that carry ids.
 */
public abstract class ItemFreeCourseAdapter2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llCourseItem;

  @NonNull
  public final SimpleDraweeView ivCourseImage;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseTags;

  /**
   * The views arrive already looked up by the subclass; each field is final and set only here.
   */
  protected ItemFreeCourseAdapter2Binding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout llCourseItem, SimpleDraweeView ivCourseImage, TextView tvCourseName, TextView tvCourseTags) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llCourseItem = llCourseItem;
    this.ivCourseImage = ivCourseImage;
    this.tvCourseName = tvCourseName;
    this.tvCourseTags = tvCourseTags;
  }

  @NonNull
  public static ItemFreeCourseAdapter2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFreeCourseAdapter2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemFreeCourseAdapter2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_free_course_adapter2, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFreeCourseAdapter2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching. The root's layout parameters from the XML are
    // therefore not turned into LayoutParams here, and the caller must add the view to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFreeCourseAdapter2Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemFreeCourseAdapter2Binding) ViewDataBinding.inflateInternal(inflater, R.layout.item_free_course_adapter2, null, false, component);
  }

  /**
   * Expects a view already inflated from item_free_course_adapter2 rather than creating a new one.
   */
  public static ItemFreeCourseAdapter2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFreeCourseAdapter2Binding bind(@NonNull View view, @Nullable Object component) {
    return (ItemFreeCourseAdapter2Binding) bind(component, view, R.layout.item_free_course_adapter2);
  }
}
