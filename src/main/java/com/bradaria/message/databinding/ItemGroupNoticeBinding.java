/*
 * Holds the five views of one group notice row: the avatar, the content, name and time texts, and
 * a divider. inflate builds the row through the data-binding runtime, so the root carries
 * "layout/item_group_notice_0" and DataBinderMapperImpl creates ItemGroupNoticeBindingImpl for it.
 */
package com.bradaria.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.message.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for the item_group_notice layout: the views are set once in the constructor and are
 * never null.
 */
public abstract class ItemGroupNoticeBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView sdvAvaterItemGroupNotice;

  @NonNull
  public final TextView tvContentItemGroupNotice;

  @NonNull
  public final TextView tvNameItemGroupNotice;

  @NonNull
  public final TextView tvTimeItemGroupNotice;

  @NonNull
  public final View vDividerItemGroupNotice;

  protected ItemGroupNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView sdvAvaterItemGroupNotice, TextView tvContentItemGroupNotice,
      TextView tvNameItemGroupNotice, TextView tvTimeItemGroupNotice, View vDividerItemGroupNotice) {
    // The views come from the subclass already cast, in the order of this parameter list, and are
    // stored unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.sdvAvaterItemGroupNotice = sdvAvaterItemGroupNotice;
    this.tvContentItemGroupNotice = tvContentItemGroupNotice;
    this.tvNameItemGroupNotice = tvNameItemGroupNotice;
    this.tvTimeItemGroupNotice = tvTimeItemGroupNotice;
    this.vDividerItemGroupNotice = vDividerItemGroupNotice;
  }

  @NonNull
  public static ItemGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot works as in LayoutInflater: if true, the row is added to root right away.
    return ViewDataBinding.<ItemGroupNoticeBinding>inflateInternal(inflater, R.layout.item_group_notice, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
