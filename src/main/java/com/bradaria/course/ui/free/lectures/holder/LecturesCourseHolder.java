/*
 * Holds the views shared by every course row and fills the parts common to them. bind sets the
 * cover image, name and up to three labels from a LecturesCourseLiveEntity. Subclasses call it
 * first, then choose a layout with showLivingState or showGoingState, which switch the time views
 * and the live indicator as a pair. The fields are filled by ButterKnife.bind in the constructor,
 * using the matching binding class.
 */
package com.bradaria.course.ui.free.lectures.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.course.entity.BaseIdEntity;
import com.bradaria.course.entity.LecturesCourseLiveEntity;

public class LecturesCourseHolder extends LecturesBaseHolder {

    SimpleDraweeView lecturesCourseImg;

    TextView lecturesCourseName;

    TextView lecturesFromStart;

    ImageView lecturesTimeImg;

    ImageView lecturesInLiveImg;

    TextView lecturesInLiveText;

    Button lecturesSignUp;

    TextView lecturesPeopleNum;

    TextView lecturesCourseLabelF;

    TextView lecturesCourseLabelS;

    TextView lecturesCourseLabelT;

    public LecturesCourseHolder(View itemView) {
        super(itemView);
        // ButterKnife.bind looks up the binding class for the holder's runtime class, walking up
        // to LecturesCourseHolder_ViewBinding for subclasses; the fields are non-null only after
        // this call.
        ButterKnife.bind(this, itemView);
    }


    @Override
    public void bind(BaseIdEntity entity) {
        // Entities of any other type leave the cover, name and labels from the row's previous
        // bind.
        if (entity instanceof LecturesCourseLiveEntity) {
            LecturesCourseLiveEntity course = (LecturesCourseLiveEntity) entity;

            // 课程封面
            lecturesCourseImg.setImageURI(course.getCoverImageUrl());
            // 课程名称
            lecturesCourseName.setText(course.getLectureName());
            // 课程标签
            setLabels(course.getLabels());
        }

    }

    /**
     * The two state methods are exact opposites: each sets all four views, so a row never shows
     * the time and the live indicator together.
     */
    protected void showLivingState() {
        lecturesTimeImg.setVisibility(View.GONE);
        lecturesFromStart.setVisibility(View.GONE);
        lecturesInLiveImg.setVisibility(View.VISIBLE);
        lecturesInLiveText.setVisibility(View.VISIBLE);
    }

    protected void showGoingState() {
        lecturesTimeImg.setVisibility(View.VISIBLE);
        lecturesFromStart.setVisibility(View.VISIBLE);
        lecturesInLiveImg.setVisibility(View.GONE);
        lecturesInLiveText.setVisibility(View.GONE);
    }

    /**
     * Returns null rather than an empty array for null or empty input. split drops trailing empty
     * pieces, so "a,b," gives two labels, while "a,,b" keeps an empty middle one.
     */
    private String[] splitLabels(String labels) {
        if (TextUtils.isEmpty(labels)) {
            return null;
        } else {
            return labels.split(",");
        }
    }

    private void setLabels(String labels) {
        String[] labelArray = splitLabels(labels);
        // All three label views are hidden first, so labels left from an earlier bind of a
        // recycled row vanish when the new course has fewer.
        lecturesCourseLabelF.setVisibility(View.GONE);
        lecturesCourseLabelS.setVisibility(View.GONE);
        lecturesCourseLabelT.setVisibility(View.GONE);
        TextView[] lecturesCourseLabelArray = new TextView[]{lecturesCourseLabelF, lecturesCourseLabelS, lecturesCourseLabelT};
        if (labelArray == null) {
            return;
        }
        for (int i = 0; i < labelArray.length; i++) {
            // Only three views exist, so "a,b,c,d" shows a, b and c and drops d.
            if (i >= 3) {
                break;
            }
            lecturesCourseLabelArray[i].setText(labelArray[i]);
            lecturesCourseLabelArray[i].setVisibility(View.VISIBLE);
        }
    }
}
