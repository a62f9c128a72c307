/*
 * Gives typed access to a detail screen's content layout, post list and no-network view, and
 * creates the binding in one of two ways: by inflating the layout or by wrapping a view already
 * inflated from it. Every inflate and bind overload ends in the library's internal inflate or bind
 * call with this layout's id. The overloads without a component argument first fetch the default
 * component from DataBindingUtil. The concrete subclass passes the view references in through the
 * protected constructor.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;

/**
 * Holds the views of activity_nice_choice_detail.xml that carry ids.
 */
public abstract class ActivityNiceChoiceDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final PostRecyclerView recyclerView;

  @NonNull
  public final SunlandNoNetworkLayout noNetworkLayout;

  /**
   * The subclass supplies the views already cast from its mapped view array, in this parameter
   * order, and the local field count is handed to the library unchanged.
   */
  protected ActivityNiceChoiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout, PostRecyclerView recyclerView, SunlandNoNetworkLayout noNetworkLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.noNetworkLayout = noNetworkLayout;
  }

  /**
   * Whether the root view is added to the given parent follows the usual LayoutInflater meaning of
   * attachToRoot.
   */
  @NonNull
  public static ActivityNiceChoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNiceChoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityNiceChoiceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_nice_choice_detail, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view is inflated detached and without parent layout params, so the
   * caller must add it to a container.
   */
  @NonNull
  public static ActivityNiceChoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNiceChoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityNiceChoiceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_nice_choice_detail, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating; the view must be the root of this layout for the
   * cast result to fit.
   */
  public static ActivityNiceChoiceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNiceChoiceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityNiceChoiceDetailBinding) bind(component, view, R.layout.activity_nice_choice_detail);
  }
}
