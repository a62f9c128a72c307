/*
 * Gives typed access to the list in activity_choose_section and creates that binding either by
 * inflating the layout or by attaching to an already inflated view. The inflate and bind overloads
 * without a component pass DataBindingUtil's default component to the overloads that take one, and
 * only those do the work.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.bbs.R;

/**
 * Holds the views of activity_choose_section.xml that carry ids.
 */
public abstract class ActivityChooseSectionBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Subclasses pass in the view already looked up from the layout, and the final field keeps that
   * reference for the binding's life.
   */
  protected ActivityChooseSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityChooseSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; root may be null, and the result
   * is cast to this type.
   */
  @NonNull
  @Deprecated
  public static ActivityChooseSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityChooseSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_choose_section, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChooseSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so no parent's layout params are applied to the
   * root.
   */
  @NonNull
  @Deprecated
  public static ActivityChooseSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityChooseSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_choose_section, null, false, component);
  }

  public static ActivityChooseSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one.
   */
  @Deprecated
  public static ActivityChooseSectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChooseSectionBinding) bind(component, view, R.layout.activity_choose_section);
  }
}
