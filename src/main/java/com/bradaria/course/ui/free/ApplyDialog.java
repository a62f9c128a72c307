/*
 * A dialog whose three buttons each close it and then call the matching ApplyDialogListener
 * method: share, share through a chooser dialog, or open the post. The listener is given at
 * construction and must not be null, since the clicks call it without a check.
 */
package com.bradaria.course.ui.free;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.bradaria.ucapp.R;

/**
 * Shown after signing up for a free class: share it with friends, pick where to share it, or
 * open the class's post.
 */
public class ApplyDialog extends Dialog {

    public interface ApplyDialogListener {
        void shareCourse();

        void shareCourseWithDialog();

        void openPostDetail();
    }

    private final ApplyDialogListener listener;
    private int classId;

    public ApplyDialog(Context context, int themeResId, ApplyDialogListener listener) {
        super(context, themeResId);
        this.listener = listener;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_free_class_apply);
        // Dismissing first closes this dialog before the listener may open another screen or
        // dialog.
        findViewById(R.id.free_class_apply_share).setOnClickListener(v -> {
            dismiss();
            listener.shareCourse();
        });
        findViewById(R.id.free_class_apply_share_more).setOnClickListener(v -> {
            dismiss();
            listener.shareCourseWithDialog();
        });
        findViewById(R.id.free_class_apply_post).setOnClickListener(v -> {
            dismiss();
            listener.openPostDetail();
        });
    }
}
