/*
 * Abstract binding for a subject cell row: it keeps the background view, the cell's RelativeLayout
 * and the title TextView. It also holds two bindable variables: the current subject entity and the
 * ExtraWorkActivity that receives cell clicks.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.entity.AfterClassTermEntity;
import com.bradaria.course.newquestionlibrary.extra.ExtraWorkActivity;

public abstract class ItemAfterSubjectCellBinding extends ViewDataBinding {
  @Bindable protected AfterClassTermEntity.CurrentSubjectEntity mCurrentSubject;
  /**
   * Read only when the cell is clicked; the subclass does not register it as an observable.
   */
  @Bindable protected ExtraWorkActivity mExtraWorkActivity;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final RelativeLayout cellLayout;

  @NonNull
  public final TextView titleView;

  protected ItemAfterSubjectCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View backgroundView, ImageView gotoView, RelativeLayout cellLayout, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundView = backgroundView;
    this.cellLayout = cellLayout;
    this.titleView = titleView;
  }
}
