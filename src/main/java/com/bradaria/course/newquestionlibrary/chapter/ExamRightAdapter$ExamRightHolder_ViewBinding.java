/*
 * Connects the view fields of ExamRightAdapter's row holder to views in its row layout. Each id is
 * required and type-checked, and a failure names the quoted field. unbind nulls every field it set
 * and throws IllegalStateException on a second call.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class ExamRightAdapter$ExamRightHolder_ViewBinding implements Unbinder {
    private ExamRightAdapter.ExamRightHolder target;

    @UiThread
    public ExamRightAdapter$ExamRightHolder_ViewBinding(ExamRightAdapter.ExamRightHolder target, View source) {
        this.target = target;

        // Looked up without a type because bind only toggles its visibility.
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.llItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'llItem'", LinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_paper_name, "field 'tvName'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExamRightAdapter.ExamRightHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewLine = null;
        target.llItem = null;
        target.tvName = null;
        target.tvCount = null;
    }
}
