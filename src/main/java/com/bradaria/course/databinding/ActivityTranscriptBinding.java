/*
 * Declares the typed views of a transcript screen: avatar, name and number text, submit button,
 * no-network layout, divider, two pagers and an included toolbar binding. It holds a
 * TranscriptClickHandler and a TranscriptActivityPresenter for the layout's expressions. It also
 * exposes setStuInfo for student data. A concrete subclass passes the located views to the
 * constructor and implements the three setters.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.course.entity.StuInfoEntity;
import com.bradaria.course.ui.customView.NoScrollViewPager;
import com.bradaria.course.ui.transcript.TranscriptClickHandler;
import com.bradaria.course.ui.transcript.admission.TranscriptActivityPresenter;

public abstract class ActivityTranscriptBinding extends ViewDataBinding {
  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView numberText;

  /**
   * Set only through setViewModel.
   */
  @Bindable
  protected TranscriptClickHandler mViewModel;

  @NonNull
  public final SimpleDraweeView avatarImage;

  @NonNull
  public final SunlandNoNetworkLayout noNetworkLayout;

  @NonNull
  public final CommonWhiteToolbarBinding toolbarBinding;

  /**
   * Set only through setTranscriptState.
   */
  @Bindable
  protected TranscriptActivityPresenter mTranscriptState;

  @NonNull
  public final View divider;

  /**
   * The constructor takes this separately from tabPager; it is typed as the project's
   * NoScrollViewPager.
   */
  @NonNull
  public final NoScrollViewPager contentPager;

  @NonNull
  public final ViewPager tabPager;

  /**
   * The subclass supplies the views in this order; only the ones declared as fields above are
   * assigned.
   */
  protected ActivityTranscriptBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button submitButton, TextView nameText, TextView numberText,
      SimpleDraweeView avatarImage, FrameLayout frameLayout, ImageView tagText, ImageView imageView3,
      ImageView imageView5, SunlandNoNetworkLayout noNetworkLayout, TextView no,
      CommonWhiteToolbarBinding toolbarBinding, View divider, NoScrollViewPager contentPager,
      ViewPager tabPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.nameText = nameText;
    this.numberText = numberText;
    this.avatarImage = avatarImage;
    this.noNetworkLayout = noNetworkLayout;
    this.divider = divider;
    this.contentPager = contentPager;
    this.tabPager = tabPager;
    this.toolbarBinding = toolbarBinding;
    // Links the toolbar's included binding so it is bound together with this one.
    setContainedBinding(this.toolbarBinding);
  }

  public abstract void setViewModel(@Nullable TranscriptClickHandler viewModel);

  /**
   * Supplies the student record that the layout's expressions read; the concrete binding
   * implements it.
   */
  public abstract void setStuInfo(@Nullable StuInfoEntity stuInfo);

  public abstract void setTranscriptState(@Nullable TranscriptActivityPresenter transcriptState);
}
