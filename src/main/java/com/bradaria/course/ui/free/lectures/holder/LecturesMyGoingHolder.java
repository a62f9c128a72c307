/*
 * Shows one upcoming lecture in the user's own list as a start time and a name; its views come
 * from LecturesMyGoingHolder_ViewBinding through ButterKnife.bind.
 */
package com.bradaria.course.ui.free.lectures.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradaria.core.utils.TimeUtils;
import com.bradaria.course.entity.BaseIdEntity;
import com.bradaria.course.entity.LecturesMyEntity;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LecturesMyGoingHolder extends LecturesBaseHolder {
    TextView lecturesBeginTime;
    TextView lecturesCourseName;

    public LecturesMyGoingHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(BaseIdEntity entity) {
        // Entities of any other type leave both views as they were.
        if (entity instanceof LecturesMyEntity) {
            LecturesMyEntity myEntity = (LecturesMyEntity) entity;

            // A null or empty start time clears the text, so a recycled row shows no stale time.
            if (TextUtils.isEmpty(myEntity.getStartTime())) {
                lecturesBeginTime.setText(null);
            } else {
                long time = TimeUtils.parseTime(myEntity.getStartTime());
                // Keeps month, day, hour and minute on a 24-hour clock, in the device's default
                // time zone.
                SimpleDateFormat sdf = new SimpleDateFormat("MM.dd HH:mm");
                String stime = sdf.format(new Date(time));
                lecturesBeginTime.setText(stime);
            }
            lecturesCourseName.setText(myEntity.getLectureName());
        }
    }
}
