/*
 * Abstract binding for the send-post edit bar. It exposes the bar's views as final fields and
 * keeps two bindable view models: one for the album and one for Weibo sync. The implementation's
 * setters store the models into mViewModel and mWeiboViewModel, mark them dirty and request a
 * rebind, and the getters return those fields. Each static inflate overload resolves to
 * ViewDataBinding.inflateInternal with include_section_send_post_editlayout, and each bind
 * overload resolves to the protected bind with that layout. Omitting the component passes
 * DataBindingUtil.getDefaultComponent().
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.bradaria.bbs.R;
import com.bradaria.bbs.send.ConcernedAlbumViewModel;
import com.bradaria.bbs.send.SectionSendPostWeiboViewModel;

/**
 * Base type for the edit bar of the send-post screen: picture, emoji, mention, topic and Weibo
 * buttons, the chosen board and the emoji panel stub.
 */
public abstract class IncludeSectionSendPostEditlayoutBinding extends ViewDataBinding {
  @NonNull
  public final ViewStubProxy emojiStub;

  @NonNull
  public final ImageView ivAt;

  @NonNull
  public final ImageView ivEmoji;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivTopic;

  @NonNull
  public final ImageView ivWeibo;

  @NonNull
  public final TextView tvSection;

  @Bindable
  protected ConcernedAlbumViewModel mViewModel;

  @Bindable
  protected SectionSendPostWeiboViewModel mWeiboViewModel;

  /**
   * The parameter order must match the order of the casts in the subclass constructor.
   */
  protected IncludeSectionSendPostEditlayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewStubProxy emojiStub, ImageView ivAt, ImageView ivEmoji,
      ImageView ivPic, ImageView ivTopic, ImageView ivWeibo, TextView tvSection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emojiStub = emojiStub;
    this.ivAt = ivAt;
    this.ivEmoji = ivEmoji;
    this.ivPic = ivPic;
    this.ivTopic = ivTopic;
    this.ivWeibo = ivWeibo;
    this.tvSection = tvSection;
  }

  /**
   * Null is accepted; the implementation then binds a null text to tvSection.
   */
  public abstract void setViewModel(@Nullable ConcernedAlbumViewModel viewModel);

  @Nullable
  public ConcernedAlbumViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Null is accepted; ivWeibo then shows unselected and taps do nothing.
   */
  public abstract void setWeiboViewModel(@Nullable SectionSendPostWeiboViewModel weiboViewModel);

  @Nullable
  public SectionSendPostWeiboViewModel getWeiboViewModel() {
    return mWeiboViewModel;
  }

  @NonNull
  public static IncludeSectionSendPostEditlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IncludeSectionSendPostEditlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument gives the return type, so no cast is written here.
    return ViewDataBinding.<IncludeSectionSendPostEditlayoutBinding>inflateInternal(inflater,
        R.layout.include_section_send_post_editlayout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeSectionSendPostEditlayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IncludeSectionSendPostEditlayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of include_section_send_post_editlayout for the cast to hold.
    return (IncludeSectionSendPostEditlayoutBinding) bind(component, view,
        R.layout.include_section_send_post_editlayout);
  }
}
