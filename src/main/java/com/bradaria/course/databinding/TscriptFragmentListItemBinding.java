/*
 * Declares the tscript_fragment_list_item binding, whose title, header, tips and score container
 * fields are set once by the constructor. inflate creates a new view tree together with its
 * binding. bind instead wraps a tree that is already inflated and must belong to that layout.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;

/**
 * Binding for the tscript_fragment_list_item layout: a titled block of subject scores.
 */
public abstract class TscriptFragmentListItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final View scoreHeader;

  @NonNull
  public final TextView tipsText;

  @NonNull
  public final LinearLayout scoreContainer;

  protected TscriptFragmentListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, View scoreHeader, TextView tipsText, LinearLayout scoreContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.scoreHeader = scoreHeader;
    this.tipsText = tipsText;
    this.scoreContainer = scoreContainer;
  }

  @NonNull
  public static TscriptFragmentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return ViewDataBinding.<TscriptFragmentListItemBinding>inflateInternal(inflater, R.layout.tscript_fragment_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TscriptFragmentListItemBinding bind(@NonNull View view) {
    // The view must be the root of a tscript_fragment_list_item tree; the layout id selects which
    // binding class wraps it.
    return (TscriptFragmentListItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.tscript_fragment_list_item);
  }
}
