/*
 * Shows a lecture that has not started yet. The parent fills the cover, name and labels, then this
 * holder switches to the start-time layout, shows the sign-up button with its state, and fills in
 * the start time and the sign-up count. getLecturesSignUp exposes the button to code outside the
 * holder.
 */
package com.bradaria.course.ui.free.lectures.holder;

import android.view.View;
import android.widget.TextView;

import com.bradaria.course.R;
import com.bradaria.course.entity.BaseIdEntity;
import com.bradaria.course.entity.LecturesCourseLiveEntity;

/**
 * 未开讲holder
 */
public class LecturesCourseGoingHolder extends LecturesCourseHolder {


    public LecturesCourseGoingHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseIdEntity entity) {
        super.bind(entity);

        if (entity instanceof LecturesCourseLiveEntity) {

            LecturesCourseLiveEntity course = (LecturesCourseLiveEntity) entity;
            showGoingState();

            lecturesSignUp.setVisibility(View.VISIBLE);
            //开课时间
            lecturesFromStart.setText(itemView.getResources().getString(R.string.from_the_start_course, course.getStartTime()));
            // formatCount shortens the count before it goes into the string resource, e.g. 25000
            // appears as 2.5万.
            lecturesPeopleNum.setText(itemView.getResources().getString(R.string.lectures_sign_up_people, formatCount(course.getPeopleNum())));

            // Status 0 selects the button and shows the sign-up text, and 1 deselects it and shows
            // the already-signed-up text; any other value leaves the text and selection from the
            // previous bind of this recycled row.
            if (course.getSignUpStatus() == 0) {
                lecturesSignUp.setSelected(true);
                lecturesSignUp.setText(R.string.lectures_sign_up);
            } else if (course.getSignUpStatus() == 1) {
                lecturesSignUp.setSelected(false);
                lecturesSignUp.setText(R.string.lectures_already_sign_up);
            }

        }
    }

    public TextView getLecturesSignUp() {
        return lecturesSignUp;
    }
}
