/*
 * Typed holder for the home course section: the course list, the tab row and its two tab labels,
 * plus the StudyHomeViewModel that drives them. Callers inflate it through the static methods,
 * which go through ViewDataBinding to build the concrete class, and then attach a view model with
 * setViewModel. The concrete class reads the model and keeps these views in step with it.
 */
package com.bradaria.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.app.ui.main.StudyHomeViewModel;
import com.bradaria.ucapp.R;

/**
 * Binding for the layout_home_course layout: the course package cards and the two tabs (today's
 * tasks, review) under them.
 */
public abstract class LayoutHomeCourseBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvCourses;

  @NonNull
  public final LinearLayout tabs;

  @NonNull
  public final TextView tvTodayTask;

  @NonNull
  public final TextView tvReview;

  /**
   * Written only by the concrete setViewModel; getViewModel returns it as is, null until a model
   * is set.
   */
  @Bindable
  protected StudyHomeViewModel mViewModel;

  protected LayoutHomeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView rvCourses, LinearLayout tabs, TextView tvTodayTask, TextView tvReview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvCourses = rvCourses;
    this.tabs = tabs;
    this.tvTodayTask = tvTodayTask;
    this.tvReview = tvReview;
  }

  /**
   * Implementations store the model and schedule a rebind so the views pick up its values.
   */
  public abstract void setViewModel(@Nullable StudyHomeViewModel viewModel);

  @Nullable
  public StudyHomeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static LayoutHomeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutHomeCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which concrete binding the base class creates.
    return ViewDataBinding.<LayoutHomeCourseBinding>inflateInternal(inflater, R.layout.layout_home_course, root, attachToRoot, component);
  }
}
