/*
 * Exposes typed handles to the views of the ask feed item layout, R.layout.item_feed_ask, plus the
 * bindable FeedAskViewModel that fills them. Callers obtain an instance through inflate, which
 * returns the concrete binding for that layout, and then hand it a model through setViewModel. Two
 * nested bindings, for the user avatar and the feed divider, are exposed next to the plain views.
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
import com.bradaria.bbs.databinding.LayoutFeedDividerBinding;
import com.bradaria.bbs.databinding.LayoutUserAvatarBinding;
import com.bradaria.bbs.feed.FeedAskViewModel;
import com.bradaria.bbs.feed.FeedBadgeView;

public abstract class FeedAdapterAskBinding extends ViewDataBinding {
  @NonNull
  public final LayoutUserAvatarBinding avatarLayout;

  @NonNull
  public final LayoutFeedDividerBinding dividerLayout;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView answerCountView;

  @NonNull
  public final TextView contentView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView replyCountView;

  @NonNull
  public final TextView rewardView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final FeedBadgeView badgeView;

  /**
   * Protected so the concrete subclass can read it while binding; the subclass's setViewModel is
   * what writes it.
   */
  @Bindable
  protected FeedAskViewModel viewModel;

  protected FeedAdapterAskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutUserAvatarBinding avatarLayout, LayoutFeedDividerBinding dividerLayout,
      TextView statusView, TextView answerCountView, TextView contentView, TextView titleView,
      TextView replyCountView, TextView rewardView, TextView nameView, FeedBadgeView badgeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarLayout = avatarLayout;
    // Each included binding is registered as contained by this one, so its pending work is driven
    // from this root binding; the plain views need no such step.
    setContainedBinding(this.avatarLayout);
    this.dividerLayout = dividerLayout;
    setContainedBinding(this.dividerLayout);
    this.statusView = statusView;
    this.answerCountView = answerCountView;
    this.contentView = contentView;
    this.titleView = titleView;
    this.replyCountView = replyCountView;
    this.rewardView = rewardView;
    this.nameView = nameView;
    this.badgeView = badgeView;
  }

  /**
   * The implementation stores the model and schedules a rebind; null is accepted and leaves every
   * bound value at its default.
   */
  public abstract void setViewModel(@Nullable FeedAskViewModel viewModel);

  @NonNull
  public static FeedAdapterAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default binding component, so binding adapters registered on
    // that component apply.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FeedAdapterAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_feed_ask and returns its binding; when attachToRoot is false, root only
    // supplies layout parameters for the new views.
    return ViewDataBinding.<FeedAdapterAskBinding>inflateInternal(inflater, R.layout.item_feed_ask, root, attachToRoot, component);
  }
}
