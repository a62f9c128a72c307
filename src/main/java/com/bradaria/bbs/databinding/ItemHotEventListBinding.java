/*
 * Holds the six views of a hot event list item layout as public final fields, so adapter code can
 * fill them directly. It declares no bindable variables, and the constructor only stores what the
 * subclass passes in.
 */
package com.bradaria.bbs.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemHotEventListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SimpleDraweeView cover;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView status;

  protected ItemHotEventListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView statusIcon, RelativeLayout container, SimpleDraweeView cover, TextView name,
      TextView num, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusIcon = statusIcon;
    this.container = container;
    this.cover = cover;
    this.name = name;
    this.num = num;
    this.status = status;
  }
}
