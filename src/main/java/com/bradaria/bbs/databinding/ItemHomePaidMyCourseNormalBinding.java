/*
 * Exposes six views of a paid-home course card as final fields: the root card layout, plus text
 * views for the course name, the exam, subject and teach-unit counts, and the term info. The two
 * inflate overloads build the tree from item_home_paid_my_course_normal and return its binding;
 * the shorter one passes the default component on.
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
 * Views of a course-package card on the paid-course home page. The layout has no variables;
 * the adapter fills the views.
 */
public abstract class ItemHomePaidMyCourseNormalBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout cardLayout;

  @NonNull
  public final android.widget.TextView tvCourseName;

  @NonNull
  public final android.widget.TextView tvExamCount;

  @NonNull
  public final android.widget.TextView tvSubjectCount;

  @NonNull
  public final android.widget.TextView tvTeachUnitCount;

  @NonNull
  public final android.widget.TextView tvTermInfo;

  /**
   * The subclass passes slot 0, the root, as cardLayout and slots 1 to 5 as the text views in this
   * order. All five are TextViews, so a change in order would compile but swap their texts.
   */
  protected ItemHomePaidMyCourseNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout cardLayout,
      android.widget.TextView tvCourseName,
      android.widget.TextView tvExamCount,
      android.widget.TextView tvSubjectCount,
      android.widget.TextView tvTeachUnitCount,
      android.widget.TextView tvTermInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.tvCourseName = tvCourseName;
    this.tvExamCount = tvExamCount;
    this.tvSubjectCount = tvSubjectCount;
    this.tvTeachUnitCount = tvTeachUnitCount;
    this.tvTermInfo = tvTermInfo;
  }

  @NonNull
  public static ItemHomePaidMyCourseNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePaidMyCourseNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class inflateInternal builds and returns.
    return ViewDataBinding.<ItemHomePaidMyCourseNormalBinding>inflateInternal(inflater, R.layout.item_home_paid_my_course_normal, root, attachToRoot, component);
  }
}
