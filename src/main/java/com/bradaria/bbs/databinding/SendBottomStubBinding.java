/*
 * Abstract base for the stub layout's binding: it holds the bottom and top layouts and the emoji
 * pager handed in by a subclass constructor, and declares setData so callers can attach an
 * AskInputViewModel.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.KeyboardEmojiPager;
import com.bradaria.bbs.ask.AskInputViewModel;

public abstract class SendBottomStubBinding extends ViewDataBinding {

  protected SendBottomStubBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLayout,
      RelativeLayout topLayout, KeyboardEmojiPager emojiPager, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
     this.bottomLayout=bottomLayout;
         this.topLayout=topLayout;
    this.emojiPager=emojiPager;

  }

  /**
   * SendBottomStubBindingImpl stores the model in data, marks it dirty and schedules a rebind.
   */
  public abstract void setData(@Nullable AskInputViewModel data);

  @NonNull
  public final RelativeLayout bottomLayout;

    @NonNull
  public final RelativeLayout topLayout;
    @NonNull
  public final KeyboardEmojiPager emojiPager;

    @Bindable
  protected AskInputViewModel data;
}
