/*
 * Declares the share item binding: its icon and title views, plus two bindable variables, a share
 * entry and the click handler that receives it. A generated subclass implements the setters.
 * inflate creates R.layout.itemview_sunland_share with no parent through the default binding
 * component.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.share.ShareClickHandler;
import com.bradaria.bbs.share.SunlandShareAdapter;

public abstract class ItemviewSunlandShareBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @Bindable
  protected SunlandShareAdapter.SunlandShareItem adapterItem;

  @Bindable
  protected ShareClickHandler shareItem;

  /**
   * Receives the already-located views from the subclass, which pulls them out of its binding
   * slots.
   */
  protected ItemviewSunlandShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  public abstract void setAdapterItem(@Nullable SunlandShareAdapter.SunlandShareItem adapterItem);

  public abstract void setShareItem(@Nullable ShareClickHandler shareItem);

  @NonNull
  public static ItemviewSunlandShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemviewSunlandShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given and attachToRoot is false, so the caller must add the returned root view
    // to a container itself.
    return (ItemviewSunlandShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.itemview_sunland_share, null, false, component);
  }
}
