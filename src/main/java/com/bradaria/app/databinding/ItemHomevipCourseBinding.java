/*
 * Gives typed access to the views of one course package card and holds its bindable view model;
 * the concrete subclass supplies setViewModel and fills in the name, counts, labels and background
 * from it. Instances are made through inflate with an optional parent, which passes the card
 * layout id to the library.
 */
package com.bradaria.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.app.ui.main.CourseCardViewModel;
import com.bradaria.ucapp.R;

/**
 * Binding for the item_homevip_course layout: one course package card.
 */
public abstract class ItemHomevipCourseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cardLayout;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final ImageView ivExamLabel;

  @NonNull
  public final TextView tvDaysLeft;

  @NonNull
  public final ImageView ivProgressLabel;

  @NonNull
  public final TextView tvLessonCount;

  @NonNull
  public final TextView tvQuestionCount;

  /**
   * Set through setViewModel in the subclass, which also reapplies the card's click listener and
   * left margin.
   */
  @Bindable
  protected CourseCardViewModel mViewModel;

  protected ItemHomevipCourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cardLayout, TextView tvPackageName, ImageView ivExamLabel, TextView tvDaysLeft,
      ImageView ivProgressLabel, TextView tvLessonCount, TextView tvQuestionCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.tvPackageName = tvPackageName;
    this.ivExamLabel = ivExamLabel;
    this.tvDaysLeft = tvDaysLeft;
    this.ivProgressLabel = ivProgressLabel;
    this.tvLessonCount = tvLessonCount;
    this.tvQuestionCount = tvQuestionCount;
  }

  public abstract void setViewModel(@Nullable CourseCardViewModel viewModel);

  @Nullable
  public CourseCardViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemHomevipCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With root given and attachToRoot false, root supplies layout parameters but the view is not
    // added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomevipCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Explicit-component overload; the three-argument inflate uses the default component.
    return ViewDataBinding.<ItemHomevipCourseBinding>inflateInternal(inflater, R.layout.item_homevip_course, root, attachToRoot, component);
  }
}
