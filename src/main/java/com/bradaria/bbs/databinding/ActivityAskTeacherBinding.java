/*
 * Declares the data-binding holder for the ask-teacher screen, exposing the submit button, avatar
 * image, image layout and count text, plus the bindable view model that a concrete subclass
 * applies to them.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.bbs.askteacher.AskTeacherViewModel;
import com.bradaria.bbs.send.SectionSendPostImageLayout;

public abstract class ActivityAskTeacherBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final SectionSendPostImageLayout imageLayout;

  @NonNull
  public final TextView countText;

  @Bindable
  protected AskTeacherViewModel viewModel;

  /**
   * footerLayout, contentLayout and headerLayout are taken but not stored, so only the four public
   * fields are reachable from callers.
   */
  protected ActivityAskTeacherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submitButton, RelativeLayout footerLayout, RelativeLayout contentLayout,
      RelativeLayout headerLayout, SimpleDraweeView avatarImage, SectionSendPostImageLayout imageLayout,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.avatarImage = avatarImage;
    this.imageLayout = imageLayout;
    this.countText = countText;
  }

  /**
   * The subclass here stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable AskTeacherViewModel viewModel);
}
