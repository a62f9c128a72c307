/*
 * Binds a common notification row from a TeacherNotify: the formatted modify time, the display
 * text as title, the content as body text, an optional preview image, and the detail link row when
 * the item is displayable.
 */
package com.bradaria.message.ui.activity.notifylist;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.greendao.entity.Readable;
import com.bradaria.core.greendao.entity.TeacherNotify;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.message.ui.activity.notifyhome.NotifyBaseHolder;

public class NotifyListHolder extends NotifyBaseHolder {

    TextView notifyTime;
    TextView notifyTitle;
    SimpleDraweeView notifyImage;
    TextView notifyContent;
    LinearLayout linearLayout;

    public NotifyListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Readable notify) {
        // Any other Readable leaves the row as it was, including views left over from an earlier
        // bind.
        if (notify instanceof TeacherNotify) {
            TeacherNotify teacherNotify = (TeacherNotify) notify;
            notifyTime.setText(TimeUtils.formatTime(teacherNotify.getModifyTime()));
            notifyTitle.setText(teacherNotify.getDisplayText());
            // With no preview URL the image is hidden, not just left blank, so a reused row keeps
            // neither the previous item's picture nor its space.
            if (!TextUtils.isEmpty(teacherNotify.getPreviewImageUrl())) {
                notifyImage.setVisibility(View.VISIBLE);
                notifyImage.setImageURI(teacherNotify.getPreviewImageUrl());
            } else {
                notifyImage.setVisibility(View.GONE);
            }
            notifyContent.setText(teacherNotify.getContent());

            if (teacherNotify.isDisplayable()) {
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                linearLayout.setVisibility(View.GONE);
            }
        }
    }
}
