/*
 * Looks up the subject name label, selected mark and status icon in a subject header row and
 * stores them in SubjectsHeaderHolder's fields. unbind nulls these fields and refuses to run
 * twice.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bradaria.course.R;

public class SubjectHeaderAdapter$SubjectsHeaderHolder_ViewBinding implements Unbinder {
    private SubjectHeaderAdapter.SubjectsHeaderHolder target;

    @UiThread
    public SubjectHeaderAdapter$SubjectsHeaderHolder_ViewBinding(SubjectHeaderAdapter.SubjectsHeaderHolder target, View source) {
        this.target = target;

        target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
        target.ivSelected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'ivSelected'", ImageView.class);
        // The ivStatus field is filled from the iv_subject_status id, whose name differs from the
        // field's.
        target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_subject_status, "field 'ivStatus'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // After unbind the holder's views are null, so calling bind on it again would throw a
        // NullPointerException.
        SubjectHeaderAdapter.SubjectsHeaderHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSubjectName = null;
        target.ivSelected = null;
        target.ivStatus = null;
    }
}
