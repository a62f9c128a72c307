/*
 * Gives typed access to a layout whose only named view is a custom view pager, and inflates it
 * through data binding with no bound variables.
 */
package com.bradaria.core.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.core.R;
import com.bradaria.core.ui.customView.CustomViewPager;

public abstract class ViewstubSectionSendPostIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final CustomViewPager viewPager;

  protected ViewstubSectionSendPostIndicatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static ViewstubSectionSendPostIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewstubSectionSendPostIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must place the root view.
    return ViewDataBinding.<ViewstubSectionSendPostIndicatorBinding>inflateInternal(inflater, R.layout.viewstub_section_send_post_indicator, null, false, component);
  }
}
