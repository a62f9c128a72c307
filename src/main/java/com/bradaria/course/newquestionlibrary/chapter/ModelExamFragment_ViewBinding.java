/*
 * Fills ModelExamFragment's rvExam and viewNoData fields from its view by id, and nulls them again
 * on unbind.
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

public class ModelExamFragment_ViewBinding implements Unbinder {
    private ModelExamFragment target;

    @UiThread
    public ModelExamFragment_ViewBinding(ModelExamFragment target, View source) {
        this.target = target;

        // A missing id or a view of another type makes findRequiredViewAsType throw, with the
        // field named in the message.
        target.rvExam = Utils.findRequiredViewAsType(source, R.id.rv_exam, "field 'rvExam'", PostRecyclerView.class);
        target.viewNoData = Utils.findRequiredViewAsType(source, R.id.view_no_data, "field 'viewNoData'", SunlandNoNetworkLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Because target is cleared below, calling unbind again throws.
        ModelExamFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvExam = null;
        target.viewNoData = null;
    }
}
