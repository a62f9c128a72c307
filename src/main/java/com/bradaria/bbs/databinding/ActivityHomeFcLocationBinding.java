/*
 * Exposes the location list and the quick index view of activity_home_fc_location as typed fields,
 * and creates the binding by inflating the layout or by attaching to one already in place.
 * Overloads that omit the component look up DataBindingUtil's default and delegate, so the
 * component-taking overloads are the only ones that inflate or bind.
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
import com.bradaria.bbs.homefreecourse.QuickIndexView;

/**
 * Holds the views of activity_home_fc_location.xml that carry ids.
 */
public abstract class ActivityHomeFcLocationBinding extends ViewDataBinding {
  /**
   * Both view fields are final; nothing in the binding replaces the views after construction.
   */
  @NonNull
  public final RecyclerView locationList;

  @NonNull
  public final QuickIndexView quickIndexView;

  /**
   * Parameter order fixes which mapped view becomes locationList and which becomes quickIndexView.
   */
  protected ActivityHomeFcLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView locationList, QuickIndexView quickIndexView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationList = locationList;
    this.quickIndexView = quickIndexView;
  }

  @NonNull
  public static ActivityHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityHomeFcLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_fc_location, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, the same as passing a null root and false for attachToRoot.
   */
  @NonNull
  public static ActivityHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ActivityHomeFcLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_home_fc_location, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static ActivityHomeFcLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHomeFcLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHomeFcLocationBinding) bind(component, view, R.layout.activity_home_fc_location);
  }
}
