/*
 * Abstract binding for a term row: it holds the divider, hint and title views and a RecyclerView
 * for the term's list. It has one bindable AfterAllTermEntity, whose setter the subclass
 * implements.
 */
package com.bradaria.course.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.course.entity.AfterAllTermEntity;

public abstract class ItemAllSubjectBinding extends ViewDataBinding {
  @Bindable protected AfterAllTermEntity mTerm;

  @NonNull
  public final View dividerView;

  /**
   * The subclass binds no data to this list.
   */
  @NonNull
  public final RecyclerView termList;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView titleView;

  protected ItemAllSubjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dividerView, RecyclerView termList, TextView hintView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dividerView = dividerView;
    this.termList = termList;
    this.hintView = hintView;
    this.titleView = titleView;
  }

  /**
   * Implemented by the subclass, which also observes the entity for property changes.
   */
  public abstract void setTerm(@Nullable AfterAllTermEntity term);
}
