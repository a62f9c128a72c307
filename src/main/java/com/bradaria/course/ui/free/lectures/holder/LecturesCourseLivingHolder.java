/*
 * Shows a lecture that is live now. After the parent fills the shared views, it switches to the
 * live indicator and hides the sign-up button while keeping its space. It prints the viewer count
 * shortened by formatCount, e.g. 12345 as 1.2万.
 */
package com.bradaria.course.ui.free.lectures.holder;

import android.view.View;

import com.bradaria.course.R;
import com.bradaria.course.entity.BaseIdEntity;
import com.bradaria.course.entity.LecturesCourseLiveEntity;

/**
 * 直播中holder
 */
public class LecturesCourseLivingHolder extends LecturesCourseHolder {
    public LecturesCourseLivingHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseIdEntity entity) {
        super.bind(entity);

        if (entity instanceof LecturesCourseLiveEntity) {
            LecturesCourseLiveEntity course = (LecturesCourseLiveEntity) entity;
            showLivingState();

            lecturesSignUp.setVisibility(View.INVISIBLE);

            lecturesPeopleNum.setText(itemView.getResources().getString(R.string.lectures_watch_people, formatCount(course.getViewerCount())));
        }

    }
}
