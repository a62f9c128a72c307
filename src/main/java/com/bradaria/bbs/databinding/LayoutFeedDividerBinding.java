/*
 * Declares a binding whose one bindable int, showDivider, controls whether the divider is visible;
 * a subclass implements the setter.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutFeedDividerBinding extends ViewDataBinding {
  @Bindable
  protected int showDivider;

  protected LayoutFeedDividerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setShowDivider(int showDivider);
}
