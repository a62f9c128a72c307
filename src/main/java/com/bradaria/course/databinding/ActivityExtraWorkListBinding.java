/*
 * Declares the typed views of a two-tab screen: two tab labels, two indicator views and a fragment
 * container. It also holds the GroupWorkPresenter that drives them. The concrete subclass stores
 * the presenter through setWorkItem and writes the tab state to these views.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.bradaria.course.newquestionlibrary.extra.GroupWorkPresenter;

public abstract class ActivityExtraWorkListBinding extends ViewDataBinding {
  @NonNull
  public final TextView leftTabText;

  @NonNull
  public final TextView rightTabText;

  @NonNull
  public final View leftIndicator;

  @NonNull
  public final View rightIndicator;

  /**
   * Read by the subclass's binding pass and click handling; set only through setWorkItem.
   */
  @Bindable
  protected GroupWorkPresenter mWorkItem;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * The order of the view parameters is fixed by the subclass's super call, which passes bindings
   * slots 8, 7, 5, 2, 3, 6.
   */
  protected ActivityExtraWorkListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout fragmentContainer, View toolbar, TextView leftTabText,
      TextView rightTabText, View leftIndicator, View rightIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.leftTabText = leftTabText;
    this.rightTabText = rightTabText;
    this.leftIndicator = leftIndicator;
    this.rightIndicator = rightIndicator;
  }

  public abstract void setWorkItem(@Nullable GroupWorkPresenter workItem);
}
