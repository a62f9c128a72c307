/*
 * Base class for a single-edit-text layout binding, exposing the EditTextAvoidParentScrollView and
 * a bindable dayNightModel variable for a generated subclass to fill.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.core.ui.customView.EditTextAvoidParentScrollView;
import com.bradaria.course.questionbank.baseview.DayNightModel;

public abstract class LayoutExamSingleEdittextDayBinding extends ViewDataBinding {
  @Bindable
  protected DayNightModel dayNightModel;
  @NonNull
  public final EditTextAvoidParentScrollView editText;

  /**
   * _localFieldCount is passed to the base class as the number of observable slots the subclass
   * will register.
   */
  protected LayoutExamSingleEdittextDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               EditTextAvoidParentScrollView editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
  }

}
