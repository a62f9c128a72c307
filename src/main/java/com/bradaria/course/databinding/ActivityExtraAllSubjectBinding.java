/*
 * Declares the typed references to the no-network layout and the RecyclerView of a layout that has
 * no bindable variables. The concrete subclass locates the views and passes them in.
 */
package com.bradaria.course.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ui.SunlandNoNetworkLayout;

public abstract class ActivityExtraAllSubjectBinding extends ViewDataBinding {
  @NonNull
  public final SunlandNoNetworkLayout noNetworkLayout;

  @NonNull
  public final RecyclerView subjectRecyclerView;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 0 because nothing is
   * observed.
   */
  protected ActivityExtraAllSubjectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SunlandNoNetworkLayout noNetworkLayout,
      RecyclerView subjectRecyclerView, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noNetworkLayout = noNetworkLayout;
    this.subjectRecyclerView = subjectRecyclerView;
  }
}
