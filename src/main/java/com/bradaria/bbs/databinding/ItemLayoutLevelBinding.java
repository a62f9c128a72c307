package com.bradaria.bbs.databinding;

import android.view.View;

/**
 * Base for the level item. It takes the levelItem and levelData variables of ItemMoneyLevelBinding,
 * the same item_money_level layout, and exposes no views.
 */
public abstract class ItemLayoutLevelBinding extends ItemMoneyLevelBinding {
  protected ItemLayoutLevelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
