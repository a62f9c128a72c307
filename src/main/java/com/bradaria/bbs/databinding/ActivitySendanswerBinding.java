/*
 * Abstract binding for the send-answer screen. It exposes typed references to the content edit
 * box, bottom bar, root edit layout, image layout and toolbar, and holds a bindable
 * AnswerViewModel. The subclass builds it from the mapped views and implements setViewModel.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.EditLayout;
import com.bradaria.bbs.KeyBoardEdittext;
import com.bradaria.bbs.ask.AnswerViewModel;
import com.bradaria.bbs.ask.SendBottomLayout;
import com.bradaria.bbs.send.SectionSendPostImageLayout;

public abstract class ActivitySendanswerBinding extends ViewDataBinding {
  @NonNull
  public final KeyBoardEdittext contentEdit;

  @NonNull
  public final SendBottomLayout bottomLayout;

  @NonNull
  public final EditLayout editLayout;

  @NonNull
  public final SectionSendPostImageLayout imageLayout;

  @NonNull
  public final RelativeLayout toolbarLayout;

  /**
   * Set by the subclass's setViewModel and read during its binding passes.
   */
  @Bindable
  protected AnswerViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register.
   */
  protected ActivitySendanswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KeyBoardEdittext contentEdit, RelativeLayout contentLayout, SendBottomLayout bottomLayout,
      EditLayout editLayout, SectionSendPostImageLayout imageLayout, RelativeLayout toolbarLayout,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentEdit = contentEdit;
    this.bottomLayout = bottomLayout;
    this.editLayout = editLayout;
    this.imageLayout = imageLayout;
    this.toolbarLayout = toolbarLayout;
  }

  /**
   * The subclass stores the model and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable AnswerViewModel viewModel);
}
