/*
 * Gives typed access to the single id-bearing view of item_word_free_course, the wordText label.
 * Each inflate and bind overload resolves through ViewDataBinding with that layout resource and
 * casts to this type, using DataBindingUtil.getDefaultComponent() when no component is given.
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
 * Holds the views of item_word_free_course.xml that carry ids.
 */
public abstract class ItemWordFreeCourseBinding extends ViewDataBinding {
  @NonNull
  public final TextView wordText;

  /**
   * Only stores the TextView passed by the subclass; _localFieldCount goes to ViewDataBinding
   * unchanged.
   */
  protected ItemWordFreeCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView wordText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.wordText = wordText;
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the row stays unattached.
   */
  @NonNull
  public static ItemWordFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ItemWordFreeCourseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_word_free_course, root, attachToRoot, component);
  }

  /**
   * Without a parent, layout_ attributes on the row's root are not applied.
   */
  @NonNull
  public static ItemWordFreeCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWordFreeCourseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemWordFreeCourseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_word_free_course, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout instead of inflating a new one.
   */
  public static ItemWordFreeCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemWordFreeCourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemWordFreeCourseBinding) bind(component, view, R.layout.item_word_free_course);
  }
}
