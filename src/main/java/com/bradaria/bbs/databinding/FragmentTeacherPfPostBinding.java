/*
 * Abstract binding that exposes the single post list view; the generated subclass casts that view
 * from its mapped slots and passes it to the constructor.
 */
package com.bradaria.bbs.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.bradaria.core.PostRecyclerView;

/**
 * Base type for the teacher page's posts tab: the post list.
 */
public abstract class FragmentTeacherPfPostBinding extends ViewDataBinding {
  @NonNull
  public final PostRecyclerView recyclerView;

  protected FragmentTeacherPfPostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PostRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }
}
