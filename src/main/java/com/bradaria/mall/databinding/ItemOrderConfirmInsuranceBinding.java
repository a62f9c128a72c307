/*
 * Declares the typed binding for one insurance option on the order confirm screen: a check icon, a
 * title, a price and a protocol link, bound to an OrderConfirmViewModel and an InsuranceShowInfo.
 * Its static inflate and bind methods create or attach the concrete binding for the
 * item_order_confirm_insurance layout. The abstract setters are supplied by the implementation,
 * which marks the row dirty and rebinds, while the getters return the stored values.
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
import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ViewDataBinding;
import com.bradaria.mall.entity.InsuranceShowInfo;
import com.bradaria.mall.order.OrderConfirmViewModel;
import com.bradaria.ucapp.R;

/**
 * Binding for the item_order_confirm_insurance layout: one insurance that can be added to the order
 */
public abstract class ItemOrderConfirmInsuranceBinding extends ViewDataBinding {
  /**
   * Shows whether this insurance is chosen; the implementation picks the drawable from the view
   * model's selection map.
   */
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView insuranceTitle;

  @NonNull
  public final TextView insurancePrice;

  /**
   * Tapping it asks the view model to open the protocol for this insurance.
   */
  @NonNull
  public final TextView protocolLink;


  /**
   * Supplies the selection map, the price text and the click actions; without it, the row shows no
   * price and taps do nothing.
   */
  @Nullable
  protected OrderConfirmViewModel mVmodel;

  @Nullable
  protected InsuranceShowInfo mInsurance;

  /**
   * The implementation passes 1 local field, the view model's selection map.
   */
  protected ItemOrderConfirmInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkIcon,
      TextView insuranceTitle,
      TextView insurancePrice,
      TextView protocolLink) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.insuranceTitle = insuranceTitle;
    this.insurancePrice = insurancePrice;
    this.protocolLink = protocolLink;
  }

  public abstract void setVmodel(@Nullable OrderConfirmViewModel vmodel);

  @Nullable
  public OrderConfirmViewModel getVmodel() {
    return mVmodel;
  }

  public abstract void setInsurance(@Nullable InsuranceShowInfo insurance);

  @Nullable
  public InsuranceShowInfo getInsurance() {
    return mInsurance;
  }

  @NonNull
  public static ItemOrderConfirmInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderConfirmInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; when attachToRoot is false, the
    // row is not added to root.
    return ViewDataBinding.<ItemOrderConfirmInsuranceBinding>inflateInternal(inflater, R.layout.item_order_confirm_insurance, root, attachToRoot, component);
  }

  @NonNull
  public static ItemOrderConfirmInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemOrderConfirmInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemOrderConfirmInsuranceBinding>inflateInternal(inflater, R.layout.item_order_confirm_insurance, null, false, component);
  }

  public static ItemOrderConfirmInsuranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOrderConfirmInsuranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_order_confirm_insurance layout.
    return (ItemOrderConfirmInsuranceBinding)bind(component, view, R.layout.item_order_confirm_insurance);
  }
}
