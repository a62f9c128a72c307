/*
 * Declares the binding type for the item_money_level layout. It has no public views and two
 * bindable inputs, levelItem and levelData, whose setters subclasses supply. inflate builds the
 * layout through ViewDataBinding.inflateInternal with no parent and without attaching it, so the
 * caller must add the returned root to a parent.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.ask.AskInputViewModel;
import com.bradaria.bbs.ask.SendBottomMoneyLevelLayout;

public abstract class ItemMoneyLevelBinding extends ViewDataBinding {
  @Bindable
  protected AskInputViewModel levelItem;

  @Bindable
  protected SendBottomMoneyLevelLayout.LevelItemModel levelData;

  protected ItemMoneyLevelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLevelItem(@Nullable AskInputViewModel levelItem);

  public abstract void setLevelData(@Nullable
      SendBottomMoneyLevelLayout.LevelItemModel levelData);

  @NonNull
  public static ItemMoneyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, which is null when none has been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMoneyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ItemMoneyLevelBinding>inflateInternal(inflater,
      R.layout.item_money_level, null, false, bindingComponent);
  }
}
