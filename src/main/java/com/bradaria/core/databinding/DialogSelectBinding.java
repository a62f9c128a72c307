/*
 * Gives typed access to a dialog layout holding a list container and a cancel text view, and
 * inflates that layout through data binding. The constructor fixes both view fields, and a
 * subclass decides how a view model is applied.
 */
package com.bradaria.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.core.R;
import com.bradaria.core.ui.customView.SelectDialogViewModel;

public abstract class DialogSelectBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutItems;

  @NonNull
  public final TextView tvCancel;

  protected DialogSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutItems, TextView tvCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutItems = layoutItems;
    this.tvCancel = tvCancel;
  }

  public abstract void setViewModel(@Nullable SelectDialogViewModel viewModel);

  @NonNull
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, so callers need not pass one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<DialogSelectBinding>inflateInternal(inflater, R.layout.dialog_select, null, false, component);
  }
}
