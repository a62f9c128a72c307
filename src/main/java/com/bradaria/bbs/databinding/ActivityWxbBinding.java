/*
 * Declares a binding whose only exposed view is a FrameLayout, passed in by a subclass constructor
 * and kept in a public final field.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityWxbBinding extends ViewDataBinding {
  public final FrameLayout flActWxb;

  protected ActivityWxbBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flActWxb) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flActWxb = flActWxb;
  }
}
