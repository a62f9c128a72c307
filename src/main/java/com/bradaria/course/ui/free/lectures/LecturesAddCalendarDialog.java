/*
 * A two-button dialog. Either button stores the same mode as both the calendar mode and the
 * calendar permission state, closes the dialog, and then hands the lecture to the listener so the
 * sign-up can go on.
 */
package com.bradaria.course.ui.free.lectures;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.entity.LecturesCourseLiveEntity;
import com.bradaria.ucapp.R;

/**
 * Asks once whether a signed-up lecture goes into the system calendar. The choice is kept (1 the
 * system calendar, 2 none) and the listener then goes on with the sign-up.
 */
public class LecturesAddCalendarDialog extends Dialog {

    public interface OnConfirmListener {
        void onConfirm(LecturesCourseLiveEntity liveEntity);
    }

    private final Activity activity;
    private final LecturesCourseLiveEntity liveEntity;
    private final OnConfirmListener listener;

    public LecturesAddCalendarDialog(Activity activity, int themeResId, LecturesCourseLiveEntity liveEntity,
                                     OnConfirmListener listener) {
        super(activity, themeResId);
        this.activity = activity;
        this.liveEntity = liveEntity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lectures_add_calendar);
        // Mode 1 comes from the add button and 2 from the skip button; either way the listener is
        // called afterwards.
        findViewById(R.id.lectures_calendar_add).setOnClickListener(v -> choose(1));
        findViewById(R.id.lectures_calendar_skip).setOnClickListener(v -> choose(2));
    }

    /**
     * The mode is saved before the listener runs, so code reached from onConfirm reads the new
     * choice; with a null listener the dialog only saves and closes.
     */
    private void choose(int mode) {
        UserUtils.setCalendarMode(activity, mode);
        UserUtils.setCalendarAuthState(activity, mode);
        dismiss();
        if (listener != null) {
            listener.onConfirm(liveEntity);
        }
    }
}
