/*
 * Declares typed references to a post list and a no-network view, plus a bindable SubjectLoader
 * slot, for the fragment_homebbs_selectness layout. The binding is created by inflating that
 * layout, with or without a parent, or by wrapping a view already inflated from it. Each path ends
 * in the library's internal inflate or bind call with this layout's id. Overloads without a
 * component argument use DataBindingUtil's default component, and a concrete subclass implements
 * setSubjectLoader.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.homecommunity.HomeBBSSelectnessFragment.SubjectLoader;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;

/**
 * Holds the views of fragment_homebbs_selectness.xml that carry ids.
 */
public abstract class FragmentHomebbsSelectnessBinding extends ViewDataBinding {
  @NonNull
  public final PostRecyclerView postRecyclerView;

  @NonNull
  public final SunlandNoNetworkLayout noNetworkLayout;

  /**
   * Written by the subclass's setSubjectLoader; getSubjectLoader returns it unchanged, null before
   * any loader is set.
   */
  @Bindable
  protected SubjectLoader mSubjectLoader;

  /**
   * The subclass supplies both views, already cast from its mapped view array, in this order.
   */
  protected FragmentHomebbsSelectnessBinding(Object _bindingComponent, View _root, int _localFieldCount, PostRecyclerView postRecyclerView, SunlandNoNetworkLayout noNetworkLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.postRecyclerView = postRecyclerView;
    this.noNetworkLayout = noNetworkLayout;
  }

  public abstract void setSubjectLoader(@Nullable SubjectLoader subjectLoader);

  @Nullable
  public SubjectLoader getSubjectLoader() {
    return mSubjectLoader;
  }

  /**
   * Whether the root view is added to the given parent follows the usual LayoutInflater meaning of
   * attachToRoot.
   */
  @NonNull
  public static FragmentHomebbsSelectnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomebbsSelectnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentHomebbsSelectnessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_homebbs_selectness, root, attachToRoot, component);
  }

  /**
   * With no parent, the root view is inflated detached and without parent layout params, so the
   * caller must attach it.
   */
  @NonNull
  public static FragmentHomebbsSelectnessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomebbsSelectnessBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (FragmentHomebbsSelectnessBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_homebbs_selectness, null, false, component);
  }

  /**
   * Wraps an existing view rather than inflating; the view must be the root of
   * fragment_homebbs_selectness.
   */
  public static FragmentHomebbsSelectnessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomebbsSelectnessBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHomebbsSelectnessBinding) bind(component, view, R.layout.fragment_homebbs_selectness);
  }
}
