/*
 * Finds the list and the no-data layout in ExamRightFragment's view and stores them in its rvExam
 * and viewNoData fields; unbind sets both back to null.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.core.PostRecyclerView;
import com.bradaria.core.ui.SunlandNoNetworkLayout;
import com.bradaria.course.R;

public class ExamRightFragment_ViewBinding implements Unbinder {
    private ExamRightFragment target;

    @UiThread
    public ExamRightFragment_ViewBinding(ExamRightFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent or the view has
        // another type.
        target.rvExam = Utils.findRequiredViewAsType(source, R.id.rv_exam, "field 'rvExam'", PostRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", SunlandNoNetworkLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of running twice.
        ExamRightFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvExam = null;
        target.viewNoData = null;
    }
}
