/*
 * Gives typed access to the six views of the activity_insurance layout (five texts and the subject
 * container) and holds the InsuranceViewModel they show. inflate and bind create a binding for
 * that layout, and ActivityInsuranceBindingImpl supplies setViewModel and the text updates.
 */
package com.bradaria.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import com.bradaria.mall.insurance.InsuranceViewModel;
import com.bradaria.ucapp.R;

/**
 * Binding for the activity_insurance layout: the insurance details of an order
 */
public abstract class ActivityInsuranceBinding extends ViewDataBinding {
  /**
   * Shows the view model's total price; executeBindings in the implementation writes each of these
   * five texts from one ObservableField.
   */
  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView coverage;

  @NonNull
  public final TextView premium;

  @NonNull
  public final TextView subjectCount;

  /**
   * No binding expression writes to this container; executeBindings sets only the five texts.
   */
  @NonNull
  public final LinearLayout container;


  /**
   * Null until setViewModel is called; while it is null, executeBindings clears all five texts.
   */
  @Nullable
  protected InsuranceViewModel mViewModel;

  /**
   * The views arrive in slot order 1 to 6 of the mapped views; the implementation passes 5 as
   * _localFieldCount, one per watched field.
   */
  protected ActivityInsuranceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView totalPrice,
      TextView productName,
      TextView coverage,
      TextView premium,
      TextView subjectCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.totalPrice = totalPrice;
    this.productName = productName;
    this.coverage = coverage;
    this.premium = premium;
    this.subjectCount = subjectCount;
    this.container = container;
  }

  /**
   * Implementations store the model, mark the binding dirty and request a rebind.
   */
  public abstract void setViewModel(@Nullable InsuranceViewModel viewModel);

  @Nullable
  public InsuranceViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInsuranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInsuranceBinding>inflateInternal(inflater, R.layout.activity_insurance, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInsuranceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInsuranceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityInsuranceBinding>inflateInternal(inflater, R.layout.activity_insurance, null, false, component);
  }

  public static ActivityInsuranceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInsuranceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_insurance; the mapper throws
    // IllegalArgumentException when the view's tag names another layout.
    return (ActivityInsuranceBinding)bind(component, view, R.layout.activity_insurance);
  }
}
