/*
 * Holds the typed view fields and the DayNightModel variable for a toolbar layout: a frame
 * container, left and right icons, share and play icons, a timer layout with a Chronometer, and a
 * title text. An implementing subclass supplies setModel, and the inflate methods create the
 * binding from R.layout.exam_tool_bar_view through the data binding library.
 */
package com.bradaria.course.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.R;
import com.bradaria.course.questionbank.baseview.DayNightModel;

public abstract class ExamToolBarViewBinding extends ViewDataBinding {
  @Bindable
  protected DayNightModel model;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView ivIconLeft;

  @NonNull
  public final ImageView ivIconRight;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RelativeLayout timerLayout;

  @NonNull
  public final Chronometer chronometer;

  @NonNull
  public final TextView titleText;

  /**
   * Each view reaches this constructor from the implementation after it maps the layout; the
   * fields are final, so the views stay fixed for the binding's lifetime.
   */
  protected ExamToolBarViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, ImageView ivIconLeft, ImageView ivIconRight, ImageView ivShare,
      ImageView ivPlay, RelativeLayout timerLayout, Chronometer chronometer, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.ivIconLeft = ivIconLeft;
    this.ivIconRight = ivIconRight;
    this.ivShare = ivShare;
    this.ivPlay = ivPlay;
    this.timerLayout = timerLayout;
    this.chronometer = chronometer;
    this.titleText = titleText;
  }

  public abstract void setModel(@Nullable DayNightModel model);

  @NonNull
  public static ExamToolBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the app-wide default DataBindingComponent, which is null unless one was set with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ExamToolBarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates exam_tool_bar_view and returns its binding. With attachToRoot true the view is
    // added to root, and a given root also supplies the layout parameters.
    return ViewDataBinding.<ExamToolBarViewBinding>inflateInternal(inflater, R.layout.exam_tool_bar_view, root, attachToRoot, component);
  }
}
