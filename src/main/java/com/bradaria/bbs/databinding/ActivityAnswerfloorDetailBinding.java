/*
 * Declares the data-binding holder for the answer-floor detail layout: public handles to the send
 * button, edit text, emoji toggle and pager, tool and edit layouts and the recycler view, plus the
 * bindable view model that a concrete subclass applies to those views.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.EditLayout;
import com.bradaria.bbs.KeyBoardEdittext;
import com.bradaria.bbs.KeyboardEmojiPager;
import com.bradaria.bbs.ask.AnswerCommentViewModel;
import com.bradaria.core.PostRecyclerView;

public abstract class ActivityAnswerfloorDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button sendButton;

  @NonNull
  public final KeyBoardEdittext editText;

  @NonNull
  public final ImageView emojiToggle;

  @NonNull
  public final RelativeLayout emojiSwitchLayout;

  @NonNull
  public final LinearLayout layoutTool;

  @NonNull
  public final EditLayout editLayout;

  @NonNull
  public final KeyboardEmojiPager emojiPager;

  @NonNull
  public final PostRecyclerView recyclerView;

  /**
   * Read by the subclass when it rebinds and set only through setViewModel.
   */
  @Bindable
  protected AnswerCommentViewModel viewModel;

  /**
   * layoutBottom and layoutToolbar are accepted but not kept as fields, so callers cannot reach
   * them through this class.
   */
  protected ActivityAnswerfloorDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button sendButton, KeyBoardEdittext editText, ImageView emojiToggle,
      RelativeLayout layoutBottom, RelativeLayout emojiSwitchLayout, LinearLayout layoutTool,
      RelativeLayout layoutToolbar, EditLayout editLayout, KeyboardEmojiPager emojiPager,
      PostRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sendButton = sendButton;
    this.editText = editText;
    this.emojiToggle = emojiToggle;
    this.emojiSwitchLayout = emojiSwitchLayout;
    this.layoutTool = layoutTool;
    this.editLayout = editLayout;
    this.emojiPager = emojiPager;
    this.recyclerView = recyclerView;
  }

  /**
   * The subclass here stores the model, marks it dirty and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable AnswerCommentViewModel viewModel);
}
