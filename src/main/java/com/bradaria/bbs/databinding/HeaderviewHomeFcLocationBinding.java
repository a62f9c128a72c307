/*
 * Abstract binding for the location header that exposes six text views by id and has no bindable
 * variables, so code sets their contents directly. The generated subclass casts the views out of
 * its mapped slots and hands them to the constructor. The static inflate and bind methods all pass
 * R.layout.headerview_home_fc_location to the library and cast its result to this type.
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
 * Holds the views of headerview_home_fc_location.xml that carry ids.
 */
public abstract class HeaderviewHomeFcLocationBinding extends ViewDataBinding {
  @NonNull
  public final TextView currentLocation;

  @NonNull
  public final TextView beijingHot;

  @NonNull
  public final TextView guangdongHot;

  @NonNull
  public final TextView hebeiHot;

  @NonNull
  public final TextView jiangsuHot;

  @NonNull
  public final TextView zhejiangHot;

  /**
   * Arguments arrive from the subclass in slot order 1 to 6, so reordering them here or there
   * would swap which view each field names.
   */
  protected HeaderviewHomeFcLocationBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView currentLocation, TextView beijingHot, TextView guangdongHot, TextView hebeiHot, TextView jiangsuHot, TextView zhejiangHot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.currentLocation = currentLocation;
    this.beijingHot = beijingHot;
    this.guangdongHot = guangdongHot;
    this.hebeiHot = hebeiHot;
    this.jiangsuHot = jiangsuHot;
    this.zhejiangHot = zhejiangHot;
  }

  /**
   * Uses the default binding component; the parent gives layout parameters and receives the view
   * only when attachToRoot is true.
   */
  @NonNull
  public static HeaderviewHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderviewHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HeaderviewHomeFcLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.headerview_home_fc_location, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with no parent.
   */
  @NonNull
  public static HeaderviewHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderviewHomeFcLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (HeaderviewHomeFcLocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.headerview_home_fc_location, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout.
   */
  public static HeaderviewHomeFcLocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderviewHomeFcLocationBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderviewHomeFcLocationBinding) bind(component, view, R.layout.headerview_home_fc_location);
  }
}
