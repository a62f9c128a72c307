/*
 * Sets the six row fields of ChapterLeftAdapter.ChapterLeftHolder to views inside one item view:
 * the connector line, the clickable row, three text labels and the trailing Space. unbind nulls
 * them again and throws if called twice.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class ChapterLeftAdapter$ChapterLeftHolder_ViewBinding implements Unbinder {
  private ChapterLeftAdapter.ChapterLeftHolder target;

  @UiThread
  public ChapterLeftAdapter$ChapterLeftHolder_ViewBinding(ChapterLeftAdapter.ChapterLeftHolder target, View source) {
    this.target = target;

    // These are required lookups, so the item layout must contain every one of these ids or
    // creating the holder fails.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_chapter_order, "field 'tvOrder'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvCount'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.viewSpace = Utils.findRequiredViewAsType(source, R.id.view_space, "field 'viewSpace'", Space.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ChapterLeftAdapter.ChapterLeftHolder target = this.target;
    // target is set to null just below, which makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the holder no longer references the item's views.
    target.viewLine = null;
    target.llItem = null;
    target.tvOrder = null;
    target.tvCount = null;
    target.tvName = null;
    target.viewSpace = null;
  }
}
