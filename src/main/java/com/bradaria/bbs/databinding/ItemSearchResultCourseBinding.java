/*
 * Exposes five views of item_search_result_course, a LinearLayout and four TextViews, as final
 * fields set once by the protected constructor. Static inflate overloads create the layout with or
 * without a parent, and bind wraps an already inflated root; each short overload forwards the
 * default binding component to its deprecated counterpart.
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

/**
 * Holds the views of item_search_result_course.xml that carry ids.
 */
public abstract class ItemSearchResultCourseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCourse;

  @NonNull
  public final TextView tvCourseName;

  @NonNull
  public final TextView tvCourseStatus;

  @NonNull
  public final TextView tvCourseTime;

  @NonNull
  public final TextView tvEnrollState;

  /**
   * The subclass passes the views in slot order, so swapping two TextView arguments would still
   * compile yet leave fields pointing at the wrong views.
   */
  protected ItemSearchResultCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layoutCourse, TextView tvCourseName, TextView tvCourseStatus, TextView tvCourseTime, TextView tvEnrollState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCourse = layoutCourse;
    this.tvCourseName = tvCourseName;
    this.tvCourseStatus = tvCourseStatus;
    this.tvCourseTime = tvCourseTime;
    this.tvEnrollState = tvEnrollState;
  }

  @NonNull
  public static ItemSearchResultCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when not null, supplies layout params for the new view; attachToRoot true also adds
    // the view to it.
    return (ItemSearchResultCourseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_result_course, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchResultCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and false attach: the view comes back detached and without layout params from a
    // parent.
    return (ItemSearchResultCourseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_result_course, null, false, component);
  }

  /**
   * Works only on a view whose layout is item_search_result_course; the result is cast to this
   * type.
   */
  public static ItemSearchResultCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchResultCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchResultCourseBinding) bind(component, view, R.layout.item_search_result_course);
  }
}
