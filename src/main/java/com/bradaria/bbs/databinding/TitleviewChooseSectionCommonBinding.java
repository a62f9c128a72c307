/*
 * Gives typed access to the single id-bearing view of titleview_choose_section_common, the
 * titleviewChooseSectionCommonTvTitle TextView. The inflate and bind overloads all resolve through
 * ViewDataBinding with that layout resource and cast to this type. Overloads without a component
 * use DataBindingUtil.getDefaultComponent(), which may be null.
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
 * Holds the views of titleview_choose_section_common.xml that carry ids.
 */
public abstract class TitleviewChooseSectionCommonBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleviewChooseSectionCommonTvTitle;

  /**
   * Stores the TextView given by the subclass; the field name follows the view's id,
   * titleview_choose_section_common_tv_title.
   */
  protected TitleviewChooseSectionCommonBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleviewChooseSectionCommonTvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleviewChooseSectionCommonTvTitle = titleviewChooseSectionCommonTvTitle;
  }

  /**
   * root supplies layout parameters, and the row is added to it only when attachToRoot is true.
   */
  @NonNull
  public static TitleviewChooseSectionCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleviewChooseSectionCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TitleviewChooseSectionCommonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.titleview_choose_section_common, root, attachToRoot, component);
  }

  /**
   * With no parent, layout_ attributes on the layout's root are not applied.
   */
  @NonNull
  public static TitleviewChooseSectionCommonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleviewChooseSectionCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (TitleviewChooseSectionCommonBinding) ViewDataBinding.inflateInternal(inflater, R.layout.titleview_choose_section_common, null, false, component);
  }

  /**
   * For a view already inflated from this layout; it returns that view's binding rather than
   * inflating anew.
   */
  public static TitleviewChooseSectionCommonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleviewChooseSectionCommonBinding bind(@NonNull View view, @Nullable Object component) {
    return (TitleviewChooseSectionCommonBinding) bind(component, view, R.layout.titleview_choose_section_common);
  }
}
