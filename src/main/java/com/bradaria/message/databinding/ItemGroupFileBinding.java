/*
 * Holds the eight views of one group file row as final fields: the file image and name, the upload
 * time, and the uploader's avatar, layout, name, role and title. inflate builds the row through
 * the data-binding runtime, which lets DataBinderMapperImpl match the root tag to
 * ItemGroupFileBindingImpl.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Binding for the item_group_file layout: one file with its uploader.
 */
public abstract class ItemGroupFileBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView fileImage;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final SimpleDraweeView ownerAvatar;

  @NonNull
  public final LinearLayout ownerLayout;

  @NonNull
  public final TextView ownerName;

  @NonNull
  public final TextView ownerRole;

  @NonNull
  public final TextView ownerTitle;

  @NonNull
  public final TextView uploadTime;

  protected ItemGroupFileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView fileImage, TextView fileName, SimpleDraweeView ownerAvatar, LinearLayout ownerLayout, TextView ownerName, TextView ownerRole, TextView ownerTitle, TextView uploadTime) {
    // The parameter order must match the casts in ItemGroupFileBindingImpl, which reads these
    // views from binding slots 1 to 8 in this order.
    super(_bindingComponent, _root, _localFieldCount);
    this.fileImage = fileImage;
    this.fileName = fileName;
    this.ownerAvatar = ownerAvatar;
    this.ownerLayout = ownerLayout;
    this.ownerName = ownerName;
    this.ownerRole = ownerRole;
    this.ownerTitle = ownerTitle;
    this.uploadTime = uploadTime;
  }

  @NonNull
  public static ItemGroupFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating through the runtime, not a plain LayoutInflater, gives the root its
    // "layout/item_group_file_0" tag, which the module mapper checks before building the binding.
    return ViewDataBinding.<ItemGroupFileBinding>inflateInternal(inflater, R.layout.item_group_file, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
