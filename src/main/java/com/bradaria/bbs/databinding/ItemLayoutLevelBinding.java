package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.ask.AskInputViewModel;
import com.bradaria.bbs.ask.SendBottomMoneyLevelLayout;

/**
 * Base for the level item. It holds the levelItem and levelData variables and exposes no views.
 */
public abstract class ItemLayoutLevelBinding extends ViewDataBinding {
  @Bindable
  protected AskInputViewModel levelItem;

  @Bindable
  protected SendBottomMoneyLevelLayout.LevelItemModel levelData;

  protected ItemLayoutLevelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
