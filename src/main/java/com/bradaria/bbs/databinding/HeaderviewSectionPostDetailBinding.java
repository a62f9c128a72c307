/*
 * Declares the typed view handles for the section post detail header, plus two bindable variables:
 * a CourseSectionViewModel and a PostDetailEntity. The subclass supplies how those variables are
 * applied, through the abstract setters. The static inflate methods build an instance from
 * R.layout.headerview_section_post_detail. The constructor only stores views that the subclass has
 * already located in the inflated tree.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.section.SectionInfoPostImageLayout;
import com.bradaria.bbs.PostTextView;
import com.bradaria.bbs.post.CourseSectionViewModel;
import com.bradaria.bbs.post.SectionPostDetailHeaderContentView;
import com.bradaria.core.greendao.entity.PostDetailEntity;

public abstract class HeaderviewSectionPostDetailBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView replyCountText;

  @NonNull
  public final TextView praiseCountText;

  @NonNull
  public final SectionPostDetailHeaderContentView headerContent;

  /**
   * Binding of the included user info layout, whose views sit inside this header's tree.
   */
  @NonNull
  public final LayoutUserinfoBinding userInfo;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final SectionInfoPostImageLayout imageLayout;

  @NonNull
  public final PostTextView bodyText;

  /**
   * Written by setViewModel in the implementing class, which also marks view-model values dirty
   * and requests a rebind.
   */
  @Bindable
  protected CourseSectionViewModel mViewModel;

  /**
   * Written by setPostDetail, which also observes the entity so that its property changes can
   * trigger partial rebinds.
   */
  @Bindable
  protected PostDetailEntity mPostDetail;

  protected HeaderviewSectionPostDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button actionButton, TextView replyCountText, TextView praiseCountText,
      SectionPostDetailHeaderContentView headerContent, LayoutUserinfoBinding userInfo,
      TextView contentText, SectionInfoPostImageLayout imageLayout, PostTextView bodyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.replyCountText = replyCountText;
    this.praiseCountText = praiseCountText;
    this.headerContent = headerContent;
    this.userInfo = userInfo;
    // Marks the included binding as contained in this one, so the child is driven as part of this
    // binding. userInfo must be assigned before this call.
    setContainedBinding(this.userInfo);
    this.contentText = contentText;
    this.imageLayout = imageLayout;
    this.bodyText = bodyText;
  }

  public abstract void setViewModel(@Nullable CourseSectionViewModel viewModel);

  public abstract void setPostDetail(@Nullable PostDetailEntity postDetail);

  @NonNull
  public static HeaderviewSectionPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderviewSectionPostDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding generated for this layout id.
    // When attachToRoot is true, the inflated tree is added to root.
    return (HeaderviewSectionPostDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.headerview_section_post_detail, root, attachToRoot, component);
  }
}
