/*
 * Declares the public views of the tscript_fragment_item binding: contentLayout,
 * currentScoreLayout (the included score block's own binding) and the no-network layout. The
 * constructor registers the included binding as contained, so it is run together with this one.
 * inflate returns the concrete binding for R.layout.tscript_fragment_item.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.course.R;

/**
 * Binding for the tscript_fragment_item layout: one ticket's score page, the current scores
 * included at the top of contentLayout and the history blocks added below them.
 */
public abstract class TscriptFragmentItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TscriptFragmentListItemBinding currentScoreLayout;

  @NonNull
  public final SunlandNoNetworkLayout noNetworkLayout;

  protected TscriptFragmentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, TscriptFragmentListItemBinding currentScoreLayout,
      SunlandNoNetworkLayout noNetworkLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.currentScoreLayout = currentScoreLayout;
    this.noNetworkLayout = noNetworkLayout;
    // Makes this binding the container of currentScoreLayout. A rebind requested by the included
    // binding is then routed through this one instead of being scheduled on its own.
    setContainedBinding(this.currentScoreLayout);
  }

  @NonNull
  public static TscriptFragmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The explicit type argument lets inflateInternal return the typed binding without a cast,
    // using the default component.
    return ViewDataBinding.<TscriptFragmentItemBinding>inflateInternal(inflater, R.layout.tscript_fragment_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
