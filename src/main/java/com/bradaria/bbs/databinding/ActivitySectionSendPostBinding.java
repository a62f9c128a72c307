/*
 * Inflating or binding with this layout's id yields the concrete subclass, which supplies the
 * views and the included bar's binding in the constructor's parameter order. The two model fields
 * are read back through plain getters, while writing them is left to the subclass's setters. In
 * the constructor, only the included binding is registered with this binding; the views are stored
 * as given. Overloads without a component argument use DataBindingUtil's default component.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.EditLayout;
import com.bradaria.bbs.KeyBoardEdittext;
import com.bradaria.bbs.R;
import com.bradaria.bbs.send.ConcernedAlbumViewModel;
import com.bradaria.bbs.send.SectionSendPostImageLayout;
import com.bradaria.bbs.send.SectionSendPostWeiboViewModel;

/**
 * Base type for the send-post layout. It holds the view references, the included edit bar's
 * binding and the two bound models. The generated subclass does the binding.
 */
public abstract class ActivitySectionSendPostBinding extends ViewDataBinding {
  @NonNull
  public final EditLayout editLayout;

  @NonNull
  public final KeyBoardEdittext etContent;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * A binding of its own for the included layout, not a plain view; the bar's inner views are
   * reached through it.
   */
  @NonNull
  public final IncludeSectionSendPostEditlayoutBinding includedEditLayout;

  @NonNull
  public final TextView ivBack;

  /**
   * The bottom bar that holds the included edit layout.
   */
  @NonNull
  public final RelativeLayout editBar;

  @NonNull
  public final SectionSendPostImageLayout imageLayout;

  @NonNull
  public final RelativeLayout layoutToolbar;

  @NonNull
  public final TextView btnSend;

  @Bindable
  protected ConcernedAlbumViewModel mViewModel;

  @Bindable
  protected SectionSendPostWeiboViewModel mWeiboViewModel;

  /**
   * The parameter order must match the order of the casts in the subclass constructor.
   */
  protected ActivitySectionSendPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditLayout editLayout, KeyBoardEdittext etContent, RelativeLayout contentLayout,
      IncludeSectionSendPostEditlayoutBinding includedEditLayout, TextView ivBack,
      RelativeLayout editBar, SectionSendPostImageLayout imageLayout, RelativeLayout layoutToolbar,
      TextView btnSend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editLayout = editLayout;
    this.etContent = etContent;
    this.contentLayout = contentLayout;
    this.includedEditLayout = includedEditLayout;
    setContainedBinding(this.includedEditLayout);
    this.ivBack = ivBack;
    this.editBar = editBar;
    this.imageLayout = imageLayout;
    this.layoutToolbar = layoutToolbar;
    this.btnSend = btnSend;
  }

  /**
   * Implementations are expected to store the model and ask for a rebind.
   */
  public abstract void setViewModel(@Nullable ConcernedAlbumViewModel viewModel);

  @Nullable
  public ConcernedAlbumViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setWeiboViewModel(@Nullable SectionSendPostWeiboViewModel weiboViewModel);

  @Nullable
  public SectionSendPostWeiboViewModel getWeiboViewModel() {
    return mWeiboViewModel;
  }

  @NonNull
  public static ActivitySectionSendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySectionSendPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes inflateInternal's return type, so no cast is needed here.
    return ViewDataBinding.<ActivitySectionSendPostBinding>inflateInternal(inflater,
        R.layout.activity_section_send_post, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySectionSendPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of activity_section_send_post; the result is cast to this type.
   */
  @Deprecated
  public static ActivitySectionSendPostBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySectionSendPostBinding) bind(component, view, R.layout.activity_section_send_post);
  }
}
