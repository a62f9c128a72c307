/*
 * Finds the holder's nested RecyclerView by id when constructed, throwing if it is missing or not
 * a RecyclerView. It nulls the field in unbind, which throws IllegalStateException on a second
 * call.
 */
package com.bradaria.course.ui.free.lectures.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class LecturesMyHolder_ViewBinding implements Unbinder {
  private LecturesMyHolder target;

  @UiThread
  public LecturesMyHolder_ViewBinding(LecturesMyHolder target, View source) {
    this.target = target;

    target.lecturesMyRecycleview = Utils.findRequiredViewAsType(source, R.id.lectures_my_recycleview, "field 'lecturesMyRecycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturesMyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lecturesMyRecycleview = null;
  }
}
