/*
 * Exposes five views of a paid-home course card as final fields: the root card layout, a status
 * image, and text views for the action, course name and remind message. The two inflate overloads
 * build the tree from item_home_paid_my_course_un_normal; the shorter one passes the default
 * component on.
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

/**
 * Views of an expired or frozen course-package card on the paid-course home page. The layout has
 * no variables; the adapter fills the views.
 */
public abstract class ItemHomePaidMyCourseUnNormalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout cardLayout;

  @NonNull
  public final android.widget.ImageView ivStatus;

  @NonNull
  public final android.widget.TextView tvAction;

  @NonNull
  public final android.widget.TextView tvCourseName;

  @NonNull
  public final android.widget.TextView tvRemind;

  /**
   * The subclass passes slot 0, the root, as cardLayout and slots 1 to 4 in this parameter order.
   * The three TextViews could be swapped without a compile error.
   */
  protected ItemHomePaidMyCourseUnNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout cardLayout,
      android.widget.ImageView ivStatus,
      android.widget.TextView tvAction,
      android.widget.TextView tvCourseName,
      android.widget.TextView tvRemind) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.ivStatus = ivStatus;
    this.tvAction = tvAction;
    this.tvCourseName = tvCourseName;
    this.tvRemind = tvRemind;
  }

  @NonNull
  public static ItemHomePaidMyCourseUnNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePaidMyCourseUnNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding class tied to this layout id and returns it typed by the
    // type argument.
    return ViewDataBinding.<ItemHomePaidMyCourseUnNormalBinding>inflateInternal(inflater, R.layout.item_home_paid_my_course_un_normal, root, attachToRoot, component);
  }
}
