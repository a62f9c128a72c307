/*
 * Abstract binding for a header layout that exposes one TextView, locationText, and holds no
 * bindable variables; the subclass supplies the view.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderviewExamplanLocationBinding extends ViewDataBinding {

  @NonNull
  public final TextView locationText;

  protected HeaderviewExamplanLocationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView locationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.locationText = locationText;
  }
}
