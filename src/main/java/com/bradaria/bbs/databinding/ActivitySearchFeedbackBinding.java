/*
 * Declares the abstract binding for the search feedback screen. It exposes the feedback EditText
 * and a bindable FeedbackViewModel slot that a concrete subclass fills through setViewModel.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.search.FeedbackViewModel;

public abstract class ActivitySearchFeedbackBinding extends ViewDataBinding {
  @NonNull
  public final EditText feedbackInput;

  @Bindable
  protected FeedbackViewModel mViewModel;

  protected ActivitySearchFeedbackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText feedbackInput, RelativeLayout linearLayout, RelativeLayout nowLocationLayout,
      TextView nowLocationText, View toolbar, TextView toolbarTitle) {
    // The base ViewDataBinding receives the component, the root and the observable-field count. Of
    // the views passed in, only feedbackInput is kept as a field.
    super(_bindingComponent, _root, _localFieldCount);
    this.feedbackInput = feedbackInput;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);
}
