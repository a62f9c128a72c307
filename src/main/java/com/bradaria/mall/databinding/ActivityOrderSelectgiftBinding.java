/*
 * Holds typed references to the five id-bearing views of the activity_order_selectgift layout,
 * plus the three variables the layout binds: the view model, the paid-gift promotion and its
 * threshold. The getters read the protected fields directly, while the setters are abstract so
 * that a subclass can mark its views for redrawing. Every static inflate and bind helper ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.activity_order_selectgift. The object
 * returned is therefore the binding class the data-binding framework maps to that layout;
 * ActivityOrderSelectgiftBindingImpl fills the view fields through the constructor.
 */
package com.bradaria.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import com.bradaria.mall.entity.activity.PayGiftActivityEntity;
import com.bradaria.mall.entity.activity.ThresholdEntity;
import com.bradaria.mall.order.OrderSelectGiftViewModel;
import com.bradaria.ucapp.R;

/**
 * Binding for the activity_order_selectgift layout: the gift choice of a paid-gift promotion
 */
public abstract class ActivityOrderSelectgiftBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView descButton;

  @NonNull
  public final TextView thresholdTitle;

  @NonNull
  public final TextView giftCountText;

  @NonNull
  public final LinearLayout giftContainer;


  @Nullable
  protected OrderSelectGiftViewModel mVmodel;

  @Nullable
  protected PayGiftActivityEntity mPayGift;

  @Nullable
  protected ThresholdEntity mThreshold;

  /**
   * Only stores the views it is given, so the caller must pass them already found in the inflated
   * tree. _localFieldCount tells ViewDataBinding how many observable slots to reserve;
   * ActivityOrderSelectgiftBindingImpl passes 1.
   */
  protected ActivityOrderSelectgiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton,
      TextView descButton,
      TextView thresholdTitle,
      TextView giftCountText,
      LinearLayout giftContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.descButton = descButton;
    this.thresholdTitle = thresholdTitle;
    this.giftCountText = giftCountText;
    this.giftContainer = giftContainer;
  }

  /**
   * Abstract because the implementation must also set a dirty bit and request a rebind. Writing
   * mVmodel directly would change what getVmodel returns but would never redraw the views.
   */
  public abstract void setVmodel(@Nullable OrderSelectGiftViewModel vmodel);

  @Nullable
  public OrderSelectGiftViewModel getVmodel() {
    return mVmodel;
  }

  public abstract void setPayGift(@Nullable PayGiftActivityEntity payGift);

  @Nullable
  public PayGiftActivityEntity getPayGift() {
    return mPayGift;
  }

  public abstract void setThreshold(@Nullable ThresholdEntity threshold);

  @Nullable
  public ThresholdEntity getThreshold() {
    return mThreshold;
  }

  /**
   * Delegates with the default DataBindingComponent. When attachToRoot is false, root only
   * supplies layout parameters and the new view is not added to it.
   */
  @NonNull
  public static ActivityOrderSelectgiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOrderSelectgiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path meets here, so the choice of layout resource is made in this one place.
    return ViewDataBinding.<ActivityOrderSelectgiftBinding>inflateInternal(inflater, R.layout.activity_order_selectgift, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOrderSelectgiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no layout parameters from a
   * container until the caller adds it somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityOrderSelectgiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityOrderSelectgiftBinding>inflateInternal(inflater, R.layout.activity_order_selectgift, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_order_selectgift, instead of inflating a
   * new one; the view must come from that layout.
   */
  public static ActivityOrderSelectgiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOrderSelectgiftBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityOrderSelectgiftBinding)bind(component, view, R.layout.activity_order_selectgift);
  }
}
