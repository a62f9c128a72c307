/*
 * Sets AllPackageHeaderView.mRecyclerView to the rv_headerview RecyclerView found in the given
 * view, and clears that field again on unbind.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class AllPackageHeaderView_ViewBinding implements Unbinder {
  private AllPackageHeaderView target;

  @UiThread
  public AllPackageHeaderView_ViewBinding(AllPackageHeaderView target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_headerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    AllPackageHeaderView target = this.target;
    // The first unbind nulls target, so any second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
