/*
 * Bottom-anchored, full-width dialog that asks how to study a course: high-marks mode or make-up
 * mode. ButterKnife.bind fills the view fields in onCreate, and setClickListeners then wires both
 * choice layouts and the cancel view to onClick. A choice passes the course's schedule, the course
 * and the source string to the LessonVideoListener and tracks an event with the course id. Each of
 * the three clicks closes the dialog.
 */
package com.bradaria.course.ui.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.bradaria.core.greendao.dao.CourseEntity;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.course.R;

public class VideoMakeMissdlessonDialog extends Dialog implements View.OnClickListener {

    /**
     * Left non-private so VideoMakeMissdlessonDialog_ViewBinding can assign these fields.
     */
    TextView itemVideoPointLearingHightMarksTitle;

    RelativeLayout itemVideoPointLearingHightMarksModeLayout;

    TextView itemVideoPointLearingMakeUpAMissedTitle;

    RelativeLayout itemVideoPointLearingMakeUpAMissedModeLayout;

    View cancelBtn;

    private LessonVideoListener listener;

    private CourseEntity course;

    private Context context;

    private String source;

    public VideoMakeMissdlessonDialog(@NonNull Context context, int themeResId, CourseEntity courseInfo, String source) {
        super(context, themeResId);
        this.context = context;
        this.course = courseInfo;
        this.source = source;
    }
    public void setListener(LessonVideoListener listener) {
        this.listener = listener;
    }

    public void dismissDialog() {
        cancel();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.item_video_point_learing_hight_marks_mode_layout) {
            // Without a listener or course the choice is not reported, but the dialog still
            // closes.
            if (listener != null && course != null) {
                listener.onHighMarksCourseSelected(course.getSchedule(), course, source);
                EventTracker.trackEventWithValue(context, "sc_highmode", "schedulepage", course.getCourseId());
            }
            dismissDialog();
        } else if (id == R.id.item_video_point_learing_make_up_a_missed_mode_layout) {
            if (listener != null && course != null) {
                listener.onMakeUpCourseSelected(course.getSchedule(), course, source);
                EventTracker.trackEventWithValue(context, "sc_bukemode", "schedulepage", course.getCourseId());
            }
            dismissDialog();
        } else if (id == R.id.item_video_point_learing_make_up_a_missed_mode_cancel) {
            dismissDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.item_video_point_learing_mode);
        // Binding must come before setClickListeners, since the view fields stay null until bound.
        ButterKnife.bind(this);
        Window dialogWindow = this.getWindow();
        // The window sits at the bottom of the screen and spans its full width.
        WindowManager.LayoutParams wl = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(wl);
        setClickListeners();
    }

    public void setClickListeners() {
        itemVideoPointLearingHightMarksModeLayout.setOnClickListener(this);
        itemVideoPointLearingMakeUpAMissedModeLayout.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
    }
}
