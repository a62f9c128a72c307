/*
 * Abstract binding for the headerview_nice_choice_detail layout that exposes a cover image view
 * and a title text view to code, with no bindable variables. The generated subclass supplies both
 * views through the constructor. The static inflate and bind methods each pass
 * R.layout.headerview_nice_choice_detail to the library and cast what it returns to this type.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the views of headerview_nice_choice_detail.xml that carry ids.
 */
public abstract class HeaderviewNiceChoiceDetailBinding extends ViewDataBinding {
  /**
   * A view from the Fresco image library; its picture is set from code.
   */
  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final TextView title;

  /**
   * Cover, then title, in the order the subclass passes them.
   */
  protected HeaderviewNiceChoiceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView cover, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cover = cover;
    this.title = title;
  }

  /**
   * Uses the default component; the view is added to the parent only when attachToRoot is true.
   */
  @NonNull
  public static HeaderviewNiceChoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderviewNiceChoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HeaderviewNiceChoiceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.headerview_nice_choice_detail, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, leaving the caller to attach the root.
   */
  @NonNull
  public static HeaderviewNiceChoiceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderviewNiceChoiceDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return (HeaderviewNiceChoiceDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.headerview_nice_choice_detail, null, false, component);
  }

  /**
   * For a view already inflated from this layout.
   */
  public static HeaderviewNiceChoiceDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderviewNiceChoiceDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (HeaderviewNiceChoiceDetailBinding) bind(component, view, R.layout.headerview_nice_choice_detail);
  }
}
