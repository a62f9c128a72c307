/*
 * Gives typed access to the views of the sign-card screen and holds its one bindable variable, the
 * sign-card presenter; the concrete subclass supplies setVmodel and all binding logic. Callers get
 * an instance in one of two ways: inflate builds the layout, and bind wraps a view that was
 * already inflated. Both paths hand R.layout.activity_sign_card to the data binding library, which
 * picks the matching implementation and uses the default binding component unless one is passed.
 */
package com.bradaria.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bradaria.app.ui.signin.CountUpTextView;
import com.bradaria.app.ui.signin.SignCardPresenter;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.ucapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for the activity_sign_card layout. The texts of the card follow the presenter's
 * observable fields; the button calls presenter.onSignButtonClicked.
 */
public abstract class ActivitySignCardBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView signBackground;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView dayCountView;

  @NonNull
  public final TextView monthView;

  @NonNull
  public final TextView signDayLabelView;

  @NonNull
  public final ViewPager bannerView;

  @NonNull
  public final TextView coinCountView;

  @NonNull
  public final TextView signedDaysView;

  @NonNull
  public final LinearLayout upgradeView;

  @NonNull
  public final CountUpTextView upgradeCountView;

  @NonNull
  public final RecyclerView dayList;

  @NonNull
  public final TextView signButton;

  @NonNull
  public final SunlandNoNetworkLayout noNetworkLayout;

  @Bindable
  protected SignCardPresenter mVmodel;

  /**
   * Only subclasses call this, passing views already found in the layout; _localFieldCount tells
   * the base class how many observables it may track at once.
   */
  protected ActivitySignCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView signBackground, LinearLayout contentLayout, TextView dayCountView,
      TextView monthView, TextView signDayLabelView, ViewPager bannerView, TextView coinCountView,
      TextView signedDaysView, LinearLayout upgradeView, CountUpTextView upgradeCountView,
      RecyclerView dayList, TextView signButton, SunlandNoNetworkLayout noNetworkLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.signBackground = signBackground;
    this.contentLayout = contentLayout;
    this.dayCountView = dayCountView;
    this.monthView = monthView;
    this.signDayLabelView = signDayLabelView;
    this.bannerView = bannerView;
    this.coinCountView = coinCountView;
    this.signedDaysView = signedDaysView;
    this.upgradeView = upgradeView;
    this.upgradeCountView = upgradeCountView;
    this.dayList = dayList;
    this.signButton = signButton;
    this.noNetworkLayout = noNetworkLayout;
  }

  /**
   * The implementation stores the presenter and schedules a rebind; passing null clears every
   * bound text and removes the sign button's click listener.
   */
  public abstract void setVmodel(@Nullable SignCardPresenter vmodel);

  @Nullable
  public SignCardPresenter getVmodel() {
    return mVmodel;
  }

  /**
   * Inflates without a parent and without attaching, so the caller must place binding.getRoot()
   * into its window or view hierarchy itself.
   */
  @NonNull
  public static ActivitySignCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySignCardBinding>inflateInternal(inflater, R.layout.activity_sign_card, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_sign_card, using the default binding component.
   */
  public static ActivitySignCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignCardBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySignCardBinding)bind(component, view, R.layout.activity_sign_card);
  }
}
