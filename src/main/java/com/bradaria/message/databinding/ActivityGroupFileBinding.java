/*
 * Exposes the three views of the group file screen as final fields: the list, its empty layout and
 * the no-network page. inflate builds the layout through the data-binding runtime, so the root
 * gets its layout tag and DataBinderMapperImpl can create ActivityGroupFileBindingImpl for it.
 */
package com.bradaria.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.message.R;
import android.view.View;
import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;

/**
 * Binding for the activity_group_file layout: the list, its empty text and the no-network page.
 */
public abstract class ActivityGroupFileBinding extends ViewDataBinding {
  @NonNull
  public final View emptyLayout;

  @NonNull
  public final SunlandNoNetworkLayout noNetworkLayout;

  @NonNull
  public final PostRecyclerView recyclerView;

  protected ActivityGroupFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View emptyLayout, SunlandNoNetworkLayout noNetworkLayout, PostRecyclerView recyclerView) {
    // The subclass passes the views already cast, in the same order as the fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    this.noNetworkLayout = noNetworkLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityGroupFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; root and attachToRoot work as they do in
    // LayoutInflater.inflate.
    return ViewDataBinding.<ActivityGroupFileBinding>inflateInternal(inflater, R.layout.activity_group_file, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
