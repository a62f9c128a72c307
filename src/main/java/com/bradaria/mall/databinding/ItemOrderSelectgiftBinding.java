/*
 * Declares the typed binding for one gift choice: an image, a name and a check mark, bound to an
 * OrderSelectGiftViewModel, a GiftEntity and an isFirst flag. Its static inflate and bind methods
 * create or attach the concrete binding for the item_order_selectgift layout. The abstract setters
 * are supplied by the generated implementation, and the getters return the stored values without
 * rebinding.
 */
package com.bradaria.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bradaria.mall.entity.activity.GiftEntity;
import com.bradaria.mall.order.OrderSelectGiftViewModel;
import com.bradaria.ucapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for the item_order_selectgift layout: one gift to choose
 */
public abstract class ItemOrderSelectgiftBinding extends ViewDataBinding {
  /**
   * SimpleDraweeView is the Fresco image view, so the gift image is loaded through that library.
   */
  @NonNull
  public final SimpleDraweeView giftImage;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final ImageView giftCheck;


  @Nullable
  protected OrderSelectGiftViewModel mVmodel;

  @Nullable
  protected GiftEntity mGift;

  /**
   * Boxed, so it is null until set; callers of getIsFirst must handle null before unboxing.
   */
  @Nullable
  protected Boolean mIsFirst;

  /**
   * The views arrive in layout slot order and are stored in final fields, so they stay the same
   * for the life of the binding.
   */
  protected ItemOrderSelectgiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView giftImage,
      TextView giftName,
      ImageView giftCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftImage = giftImage;
    this.giftName = giftName;
    this.giftCheck = giftCheck;
  }

  public abstract void setVmodel(@Nullable OrderSelectGiftViewModel vmodel);

  @Nullable
  public OrderSelectGiftViewModel getVmodel() {
    return mVmodel;
  }

  public abstract void setGift(@Nullable GiftEntity gift);

  @Nullable
  public GiftEntity getGift() {
    return mGift;
  }

  public abstract void setIsFirst(@Nullable Boolean isFirst);

  @Nullable
  public Boolean getIsFirst() {
    return mIsFirst;
  }

  @NonNull
  public static ItemOrderSelectgiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderSelectgiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; when attachToRoot is false, the
    // row is not added to root.
    return ViewDataBinding.<ItemOrderSelectgiftBinding>inflateInternal(inflater, R.layout.item_order_selectgift, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderSelectgiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderSelectgiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // root is null, so the gift row is inflated without parent layout params.
    return ViewDataBinding.<ItemOrderSelectgiftBinding>inflateInternal(inflater, R.layout.item_order_selectgift, null, false, component);
  }

  public static ItemOrderSelectgiftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderSelectgiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_order_selectgift layout.
    return (ItemOrderSelectgiftBinding)bind(component, view, R.layout.item_order_selectgift);
  }
}
