/*
 * Shows a finished lecture for replay. After the parent fills the shared views, it uses the
 * start-time layout to print only the start date and hides the sign-up button. It then shows the
 * finished-watch count, shortened by formatCount.
 */
package com.bradaria.course.ui.free.lectures.holder;

import android.text.TextUtils;
import android.view.View;

import com.bradaria.core.utils.TimeUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.BaseIdEntity;
import com.bradaria.course.entity.LecturesCourseHistoryEntity;
import com.bradaria.course.entity.LecturesMyEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 回看holder
 */
public class LecturesCourseHistoryHolder extends LecturesCourseHolder {

    public LecturesCourseHistoryHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(BaseIdEntity entity) {
        super.bind(entity);

        if (entity instanceof LecturesCourseHistoryEntity) {
            LecturesCourseHistoryEntity course = (LecturesCourseHistoryEntity) entity;
            showGoingState();

            // INVISIBLE keeps the button's space in the layout, unlike GONE.
            lecturesSignUp.setVisibility(View.INVISIBLE);

            // A null or empty start time clears the text, so a recycled row shows no stale date.
            if (!TextUtils.isEmpty(course.getStartTime())) {
                long time = TimeUtils.parseTime(((LecturesMyEntity) entity).getStartTime());
                // The pattern keeps only year, month and day, formatted in the device's default
                // time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                String stime = sdf.format(new Date(time));
                lecturesFromStart.setText(stime);
            } else {
                lecturesFromStart.setText(null);
            }

            lecturesPeopleNum.setText(itemView.getResources().getString(R.string.lectures_finish_watch_people, formatCount(course.getFinishWatchNum())));
        }
    }
}
