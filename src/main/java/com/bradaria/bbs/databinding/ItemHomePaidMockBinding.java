/*
 * Exposes the fourteen id-carrying views of a paid-home mock card as final fields. They include
 * title, subtitle, course name, time and status text, a status icon and its layout, a tag image, a
 * SimpleDraweeView image, and courseware, homework, preview and action text views. The card field
 * holds the layout's root LinearLayout, not a child found by id. This class offers two inflate
 * overloads, which build the tree from item_home_paid_mock and return its binding.
 */
package com.bradaria.bbs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.bbs.R;

/**
 * Views of a mock-exam or lesson card on the paid-course home page. The layout has no
 * variables; the adapter fills the views.
 */
public abstract class ItemHomePaidMockBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView actionText;

  @NonNull
  public final android.widget.LinearLayout card;

  @NonNull
  public final android.widget.TextView courseNameText;

  @NonNull
  public final android.widget.TextView coursewareButton;

  @NonNull
  public final android.widget.TextView homeworkButton;

  @NonNull
  public final com.facebook.drawee.view.SimpleDraweeView image;

  @NonNull
  public final android.widget.TextView previewButton;

  @NonNull
  public final android.widget.ImageView statusIcon;

  @NonNull
  public final android.widget.LinearLayout statusLayout;

  @NonNull
  public final android.widget.TextView statusText;

  @NonNull
  public final android.widget.TextView subtitleText;

  @NonNull
  public final android.widget.ImageView tagImage;

  @NonNull
  public final android.widget.TextView timeText;

  @NonNull
  public final android.widget.TextView titleText;

  /**
   * Arguments come in the alphabetical order of the field names, and the subclass must match that
   * order slot by slot. Most of them are TextViews, so a swap would compile without error.
   */
  protected ItemHomePaidMockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView actionText,
      android.widget.LinearLayout card,
      android.widget.TextView courseNameText,
      android.widget.TextView coursewareButton,
      android.widget.TextView homeworkButton,
      com.facebook.drawee.view.SimpleDraweeView image,
      android.widget.TextView previewButton,
      android.widget.ImageView statusIcon,
      android.widget.LinearLayout statusLayout,
      android.widget.TextView statusText,
      android.widget.TextView subtitleText,
      android.widget.ImageView tagImage,
      android.widget.TextView timeText,
      android.widget.TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.card = card;
    this.courseNameText = courseNameText;
    this.coursewareButton = coursewareButton;
    this.homeworkButton = homeworkButton;
    this.image = image;
    this.previewButton = previewButton;
    this.statusIcon = statusIcon;
    this.statusLayout = statusLayout;
    this.statusText = statusText;
    this.subtitleText = subtitleText;
    this.tagImage = tagImage;
    this.timeText = timeText;
    this.titleText = titleText;
  }

  /**
   * Uses the default component. When attachToRoot is true the new tree is added to root; otherwise
   * root only supplies the layout parameters.
   */
  @NonNull
  public static ItemHomePaidMockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomePaidMockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument lets inflateInternal return the binding without a cast; the layout id
    // decides which binding class it builds.
    return ViewDataBinding.<ItemHomePaidMockBinding>inflateInternal(inflater, R.layout.item_home_paid_mock, root, attachToRoot, component);
  }
}
