/*
 * Connects the view fields of ChapterRightAdapter's row holder to views in a row layout. Each id
 * is required and type-checked, and a failure names the field. unbind nulls every field it set and
 * throws IllegalStateException if called twice.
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

public class ChapterRightAdapter$ChapterRightHolder_ViewBinding implements Unbinder {
    private ChapterRightAdapter.ChapterRightHolder target;

    @UiThread
    public ChapterRightAdapter$ChapterRightHolder_ViewBinding(ChapterRightAdapter.ChapterRightHolder target, View source) {
        this.target = target;

        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_node_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // This view is looked up without a type because bind only toggles its visibility.
        target.viewSplitLine = Utils.findRequiredView(source, R.id.view_chapter_second_line, "field 'viewSplitLine'");
        target.viewSpace = Utils.findRequiredViewAsType(source, R.id.view_space, "field 'viewSpace'", Space.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterRightAdapter.ChapterRightHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.llItem = null;
        target.tvName = null;
        target.tvCount = null;
        target.viewSplitLine = null;
        target.viewSpace = null;
    }
}
