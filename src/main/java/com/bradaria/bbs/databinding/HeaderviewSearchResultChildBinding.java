/*
 * Abstract binding for the search-result child header, holding its two TextViews, tvType and
 * tvCount, as final fields set once by the constructor. Each static inflate overload resolves to
 * ViewDataBinding.inflateInternal with headerview_search_result_child, and each bind overload
 * resolves to the protected bind with that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The instance returned is the concrete subclass that the
 * data binding library maps to that layout, which is why the casts hold.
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
 * Holds the views of headerview_search_result_child.xml that carry ids.
 */
public abstract class HeaderviewSearchResultChildBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvCount;

  /**
   * Subclasses must pass the views in this order; _localFieldCount is the number of observables
   * the subclass watches.
   */
  protected HeaderviewSearchResultChildBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvType, TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvType = tvType;
    this.tvCount = tvCount;
  }

  @NonNull
  public static HeaderviewSearchResultChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderviewSearchResultChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with a non-null root and false it
    // only takes LayoutParams from root.
    return (HeaderviewSearchResultChildBinding) ViewDataBinding.inflateInternal(inflater, R.layout.headerview_search_result_child, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderviewSearchResultChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderviewSearchResultChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and detached, so the root view gets no LayoutParams from a
    // container.
    return (HeaderviewSearchResultChildBinding) ViewDataBinding.inflateInternal(inflater, R.layout.headerview_search_result_child, null, false, component);
  }

  public static HeaderviewSearchResultChildBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderviewSearchResultChildBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that is already inflated; the view is expected to be the root of
    // headerview_search_result_child.
    return (HeaderviewSearchResultChildBinding) bind(component, view, R.layout.headerview_search_result_child);
  }
}
