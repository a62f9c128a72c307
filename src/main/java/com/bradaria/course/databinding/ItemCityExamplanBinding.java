/*
 * Abstract binding for a city item that exposes a single TextView, cityNameView, and declares no
 * bindable variables.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemCityExamplanBinding extends ViewDataBinding {

  @NonNull
  public final TextView cityNameView;

  protected ItemCityExamplanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cityNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cityNameView = cityNameView;
  }
}
