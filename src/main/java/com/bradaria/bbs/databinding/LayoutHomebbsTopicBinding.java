/*
 * Declares the binding for the home community topic layout. It exposes nine views as public fields
 * and one bindable SelectnessTopicsViewModel whose setter a generated subclass implements. Both
 * inflate overloads inflate R.layout.layout_homebbs_topic into an optional parent; the shorter one
 * uses the default binding component.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.homecommunity.SelectnessTopicsViewModel;
import com.bradaria.bbs.homecommunity.TopicTableLayout;
import com.bradaria.core.ui.customView.CustomBoldTextView;

public abstract class LayoutHomebbsTopicBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView timeView;

  @NonNull
  public final TextView replyCountView;

  @NonNull
  public final TextView viewCountView;

  @NonNull
  public final ImageView avatarView;

  @Bindable
  protected SelectnessTopicsViewModel topicItem;

  /**
   * The subclass passes every located view in layout order, and this constructor copies the views
   * it exposes into the public final fields.
   */
  protected LayoutHomebbsTopicBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout begin, TopicTableLayout cell, RelativeLayout rootLayout,
      LinearLayout titleLayout, LinearLayout contentLayout, LinearLayout actionLayout,
      CustomBoldTextView boldTextView, TextView titleView, TextView timeView, TextView replyCountView,
      TextView viewCountView, ImageView avatarView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.titleLayout = titleLayout;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
    this.titleView = titleView;
    this.timeView = timeView;
    this.replyCountView = replyCountView;
    this.viewCountView = viewCountView;
    this.avatarView = avatarView;
  }

  public abstract void setTopicItem(@Nullable SelectnessTopicsViewModel topicItem);

  @NonNull
  public static LayoutHomebbsTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Follows LayoutInflater semantics: with a non-null root and attachToRoot true, the inflated
    // view is added to root; otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutHomebbsTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes the layout resolves to this binding type; the component argument selects
    // which binding adapters the subclass uses.
    return (LayoutHomebbsTopicBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_homebbs_topic, root, attachToRoot, component);
  }
}
