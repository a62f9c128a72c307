package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base type for one row of the profile settings screen: the label (secondary text), the value
 * (primary text), and three switches for the arrow, the divider and the row itself.
 */
public abstract class ItemProfileSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final View arrow;

  @NonNull
  public final View divider;

  @Bindable
  protected String mPrimaryText;

  @Bindable
  protected String mSecondaryText;

  @Bindable
  protected Boolean mFirstToggle;

  @Bindable
  protected Boolean mSecondToggle;

  @Bindable
  protected Boolean mThirdToggle;

  protected ItemProfileSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, TextView valueText, View arrow, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.valueText = valueText;
    this.arrow = arrow;
    this.divider = divider;
  }

  public abstract void setPrimaryText(@Nullable String primaryText);

  public abstract void setSecondaryText(@Nullable String secondaryText);

  public abstract void setFirstToggle(@Nullable Boolean firstToggle);

  public abstract void setSecondToggle(@Nullable Boolean secondToggle);

  public abstract void setThirdToggle(@Nullable Boolean thirdToggle);
}
