/*
 * Declares the binding that callers inflate and keep for one answer row. The title and praise
 * views are public final fields, the bound view model sits in a protected field, and the concrete
 * subclass supplies setViewModel and the actual view updates.
 */
package com.bradaria.app;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.feed.FeedAnswerViewModel;

/**
 * Abstract binding for the item_feed_answer layout: the question title and the praise count are
 * reachable as fields, and every view follows one FeedAnswerViewModel.
 */
public abstract class FeedAdapterAnswerBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView praiseView;

  /**
   * Only the subclass's setViewModel writes this, and it also marks the row for a rebind.
   * getViewModel returns it as stored, which is null until a model is set.
   */
  @Bindable
  protected FeedAnswerViewModel viewModel;

  protected FeedAdapterAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView praiseView) {
    // _localFieldCount is the number of observable slots the subclass registers listeners on.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.praiseView = praiseView;
  }

  public abstract void setViewModel(@Nullable FeedAnswerViewModel viewModel);

  @Nullable
  public FeedAnswerViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FeedAdapterAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedAdapterAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_feed_answer and casts the binding that the data binding library creates for
    // that layout to this type.
    return ViewDataBinding.<FeedAdapterAnswerBinding>inflateInternal(inflater, R.layout.item_feed_answer, root, attachToRoot, component);
  }
}
