/*
 * Gives typed access to the list view of the activity_common_qlist layout and inflates or binds
 * that layout; the concrete work is done by ActivityCommonQlistBindingImpl, which the mapper
 * creates for this layout.
 */
package com.bradaria.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.ucapp.R;

/**
 * Binding for the activity_common_qlist layout: the paged list of common questions
 */
public abstract class ActivityCommonQlistBinding extends ViewDataBinding {
  /**
   * The view with id list, taken from slot 1 of the mapped views.
   */
  @NonNull
  public final PostRecyclerView list;


  /**
   * _localFieldCount is how many observable fields the binding watches; the implementation passes
   * 0.
   */
  protected ActivityCommonQlistBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PostRecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  @NonNull
  public static ActivityCommonQlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonQlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here with the activity_common_qlist layout id; the shorter ones
    // pass the default binding component.
    return ViewDataBinding.<ActivityCommonQlistBinding>inflateInternal(inflater, R.layout.activity_common_qlist, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCommonQlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCommonQlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonQlistBinding>inflateInternal(inflater, R.layout.activity_common_qlist, null, false, component);
  }

  public static ActivityCommonQlistBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonQlistBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from this layout; if the view's tag names another
    // layout, the mapper throws IllegalArgumentException.
    return (ActivityCommonQlistBinding)bind(component, view, R.layout.activity_common_qlist);
  }
}
