/*
 * Declares the references to a profile settings layout's public switch and toolbar, and a bindable
 * slot for a ProfileViewModel that a concrete subclass fills by implementing setUser.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.user.ProfileViewModel;
import com.bradaria.core.ui.customView.switchbutton.SwitchButton;

/**
 * Base type for the profile settings layout: the public switch, the toolbar and the bound
 * ProfileViewModel (layout variable "viewModel").
 */
public abstract class ActivityProfileSettingBinding extends ViewDataBinding {
  @NonNull
  public final SwitchButton userIsPublicSwitch;

  @NonNull
  public final View toolbar;

  /**
   * Marked bindable so change notifications can name it; setUser implementations write it.
   */
  @Bindable
  protected ProfileViewModel mUser;

  /**
   * The subclass passes the two views from its mapped view array in this order.
   */
  protected ActivityProfileSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SwitchButton userIsPublicSwitch, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userIsPublicSwitch = userIsPublicSwitch;
    this.toolbar = toolbar;
  }

  public abstract void setUser(@Nullable ProfileViewModel user);
}
