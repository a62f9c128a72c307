/*
 * Declares the tscript_layout_child_view binding, whose subject and score TextViews are set once
 * by the constructor. inflate builds the tree for R.layout.tscript_layout_child_view and returns
 * its binding.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;

/**
 * Binding for the tscript_layout_child_view layout: one subject and its score.
 */
public abstract class TscriptLayoutChildViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView scoreText;

  protected TscriptLayoutChildViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subjectText, TextView scoreText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectText = subjectText;
    this.scoreText = scoreText;
  }

  @NonNull
  public static TscriptLayoutChildViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the new tree is added to root at once. With false, root only
    // supplies the layout params.
    return ViewDataBinding.<TscriptLayoutChildViewBinding>inflateInternal(inflater, R.layout.tscript_layout_child_view, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
