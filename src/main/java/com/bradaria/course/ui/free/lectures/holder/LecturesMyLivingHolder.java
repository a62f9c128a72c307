/*
 * Shows a live lecture from the user's own list, setting only its name; the views are bound
 * through ButterKnife in the constructor.
 */
package com.bradaria.course.ui.free.lectures.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradaria.course.entity.BaseIdEntity;
import com.bradaria.course.entity.LecturesMyEntity;

public class LecturesMyLivingHolder extends LecturesBaseHolder {

    TextView lecturesMyLivingName;

    RelativeLayout lecturesMyLivingRlyt;

    public LecturesMyLivingHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(BaseIdEntity entity) {
        // Entities of any other type leave the previous name in place.
        if (entity instanceof LecturesMyEntity) {
            LecturesMyEntity myEntity = (LecturesMyEntity) entity;

            lecturesMyLivingName.setText(myEntity.getLectureName());
        }
    }
}
