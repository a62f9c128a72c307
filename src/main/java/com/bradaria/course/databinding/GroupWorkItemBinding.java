/*
 * Abstract data-binding holder for the R.layout.group_work_item layout: it keeps the item_line
 * view and a bindable GroupWorkItemEntity, and leaves setWorkItem to a subclass. Both inflate
 * overloads end in inflateInternal, and its result is cast to this type, so the inflated layout
 * must produce a binding that extends this class.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;
import com.bradaria.course.entity.GroupWorkItemEntity;

public abstract class GroupWorkItemBinding extends ViewDataBinding {
  @Bindable protected GroupWorkItemEntity mWorkItem;

  @NonNull
  public final View itemLine;

  protected GroupWorkItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemLine = itemLine;
  }

  public abstract void setWorkItem(@Nullable GroupWorkItemEntity workItem);

  @NonNull
  public static GroupWorkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes the default binding component set on DataBindingUtil, so callers that need none can
    // leave it out.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GroupWorkItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return (GroupWorkItemBinding)inflateInternal(inflater, R.layout.group_work_item, root, attachToRoot, bindingComponent);
  }
}
