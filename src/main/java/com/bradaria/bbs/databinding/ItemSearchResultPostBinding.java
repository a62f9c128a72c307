/*
 * Exposes the twelve id-bearing views of the item_search_result_post layout as final public
 * fields, so callers reach them directly instead of looking them up. Every static factory ends in
 * ViewDataBinding.inflateInternal or bind with that layout resource and casts the returned binding
 * to this type. Overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 * The protected constructor only stores the views it is given, so the subclass that calls it
 * decides which view fills which field.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the views of item_search_result_post.xml that carry ids.
 */
public abstract class ItemSearchResultPostBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView postTime;

  @NonNull
  public final ImageView sectionIcon;

  @NonNull
  public final TextView sectionName;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final TextView postContent;

  @NonNull
  public final TextView shareCount;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final LinearLayout praiseLayout;

  @NonNull
  public final ImageView praiseIcon;

  @NonNull
  public final TextView praiseCount;

  protected ItemSearchResultPostBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView avatar, TextView userName, TextView postTime, ImageView sectionIcon, TextView sectionName, TextView postTitle, TextView postContent, TextView shareCount, TextView commentCount, LinearLayout praiseLayout, ImageView praiseIcon, TextView praiseCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.userName = userName;
    this.postTime = postTime;
    this.sectionIcon = sectionIcon;
    this.sectionName = sectionName;
    this.postTitle = postTitle;
    this.postContent = postContent;
    this.shareCount = shareCount;
    this.commentCount = commentCount;
    this.praiseLayout = praiseLayout;
    this.praiseIcon = praiseIcon;
    this.praiseCount = praiseCount;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new row is not added
   * to it, as with LayoutInflater.
   */
  @NonNull
  public static ItemSearchResultPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is passed through unchanged and may be null; the cast relies on the layout
    // resource resolving to this binding type.
    return (ItemSearchResultPostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_result_post, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so layout_ attributes on the row's root are not applied.
   */
  @NonNull
  public static ItemSearchResultPostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultPostBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemSearchResultPostBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_result_post, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout rather than inflating a new one.
   */
  public static ItemSearchResultPostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchResultPostBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchResultPostBinding) bind(component, view, R.layout.item_search_result_post);
  }
}
