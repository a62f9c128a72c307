/*
 * Exposes the eight id-bearing views of the item_search_result_qa layout as final public fields.
 * The static inflate and bind overloads all resolve through ViewDataBinding with that layout
 * resource and cast the result to this type. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent(). The constructor only stores what its subclass passes, in
 * parameter order.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the views of item_search_result_qa.xml that carry ids.
 */
public abstract class ItemSearchResultQaBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout questionLayout;

  @NonNull
  public final SimpleDraweeView avatar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView questionTime;

  @NonNull
  public final TextView questionTitle;

  @NonNull
  public final TextView answerContent;

  @NonNull
  public final TextView answerCount;

  @NonNull
  public final TextView discussCount;

  /**
   * The subclass passes views in the order of its slot array; swapping two TextView arguments
   * would still compile but wire the wrong field.
   */
  protected ItemSearchResultQaBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout questionLayout, SimpleDraweeView avatar, TextView userName, TextView questionTime, TextView questionTitle, TextView answerContent, TextView answerCount, TextView discussCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionLayout = questionLayout;
    this.avatar = avatar;
    this.userName = userName;
    this.questionTime = questionTime;
    this.questionTitle = questionTitle;
    this.answerContent = answerContent;
    this.answerCount = answerCount;
    this.discussCount = discussCount;
  }

  /**
   * With a null root and attachToRoot false, the row gets no parent layout parameters and is left
   * unattached.
   */
  @NonNull
  public static ItemSearchResultQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // component is handed on unchanged and may be null; the cast relies on the layout resource
    // resolving to this type.
    return (ItemSearchResultQaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_result_qa, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSearchResultQaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSearchResultQaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ItemSearchResultQaBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_search_result_qa, null, false, component);
  }

  /**
   * Reuses a view already inflated from item_search_result_qa instead of inflating again.
   */
  public static ItemSearchResultQaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSearchResultQaBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSearchResultQaBinding) bind(component, view, R.layout.item_search_result_qa);
  }
}
