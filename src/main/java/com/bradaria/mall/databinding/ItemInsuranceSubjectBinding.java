/*
 * Declares the typed binding for one covered-subject row: a single title view bound to a single
 * String variable. Its static inflate and bind methods create or attach the concrete binding for
 * the item_insurance_subject layout. The abstract setTitle is supplied by the implementation,
 * which records a dirty bit and rebinds.
 */
package com.bradaria.mall.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.bradaria.ucapp.R;

/**
 * Binding for the item_insurance_subject layout: one covered subject
 */
public abstract class ItemInsuranceSubjectBinding extends ViewDataBinding {
  @NonNull
  public final TextView subjectTitle;


  /**
   * The last value passed to setTitle; getTitle returns it as it is, possibly null.
   */
  @Nullable
  protected String mTitle;

  /**
   * The implementation passes 0 for _localFieldCount, since a plain String is not observed.
   */
  protected ItemInsuranceSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView subjectTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subjectTitle = subjectTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static ItemInsuranceSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsuranceSubjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInsuranceSubjectBinding>inflateInternal(inflater, R.layout.item_insurance_subject, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInsuranceSubjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemInsuranceSubjectBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // root is null and attachToRoot is false, so the row is inflated without parent layout params.
    return ViewDataBinding.<ItemInsuranceSubjectBinding>inflateInternal(inflater, R.layout.item_insurance_subject, null, false, component);
  }

  public static ItemInsuranceSubjectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemInsuranceSubjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an item_insurance_subject layout.
    return (ItemInsuranceSubjectBinding)bind(component, view, R.layout.item_insurance_subject);
  }
}
