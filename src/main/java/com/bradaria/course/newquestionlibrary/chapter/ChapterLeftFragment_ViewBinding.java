/*
 * Connects ChapterLeftFragment's view fields to views in its inflated layout. The constructor
 * looks up each id in source and assigns it with a type check, failing with the quoted field name
 * if a view is missing or of the wrong type. unbind clears its own target first, so a second call
 * throws IllegalStateException, and then nulls every field it set.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.course.R;

public class ChapterLeftFragment_ViewBinding implements Unbinder {
    private ChapterLeftFragment target;

    @UiThread
    public ChapterLeftFragment_ViewBinding(ChapterLeftFragment target, View source) {
        this.target = target;

        target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", SunlandNoNetworkLayout.class);
        // ll_last_practise is the same id that the fragment's onClick compares against to detect
        // banner clicks.
        target.llLast = Utils.findRequiredViewAsType(source, R.id.ll_last_practise, "field 'llLast'", LinearLayout.class);
        target.tvRecordName = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'tvRecordName'", TextView.class);
        target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChapterLeftFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvLeft = null;
        target.rvRight = null;
        target.viewNoData = null;
        target.llLast = null;
        target.tvRecordName = null;
        target.tvContinue = null;
    }
}
