/*
 * Abstract binding for one row of the section chooser, holding the row's name TextView and the
 * bindable AlbumItemModel that the subclass applies to it. Each static inflate overload resolves
 * to ViewDataBinding.inflateInternal with item_choose_section, and each bind overload resolves to
 * the protected bind with that layout. Overloads that omit the component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;
import com.bradaria.bbs.send.SectionAdapter.AlbumHolder.AlbumItemModel;

/**
 * Holds the views of item_choose_section.xml that carry ids.
 */
public abstract class ItemChooseSectionBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemChooseSectionTvName;

  @Bindable
  protected AlbumItemModel mModel;

  protected ItemChooseSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView itemChooseSectionTvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemChooseSectionTvName = itemChooseSectionTvName;
  }

  /**
   * The implementation stores the model and schedules a rebind; the row's text and click target
   * then follow it.
   */
  public abstract void setModel(@Nullable AlbumItemModel model);

  @Nullable
  public AlbumItemModel getModel() {
    return mModel;
  }

  @NonNull
  public static ItemChooseSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the row takes LayoutParams from the parent but is not
    // added to it.
    return (ItemChooseSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_section, root, attachToRoot, component);
  }

  @NonNull
  public static ItemChooseSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemChooseSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the row's root gets no LayoutParams from a container.
    return (ItemChooseSectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_choose_section, null, false, component);
  }

  public static ItemChooseSectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemChooseSectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_choose_section for the cast to hold.
    return (ItemChooseSectionBinding) bind(component, view, R.layout.item_choose_section);
  }
}
