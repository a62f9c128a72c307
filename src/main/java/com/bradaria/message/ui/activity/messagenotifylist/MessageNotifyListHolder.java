/*
 * Binds one TeacherNotify row of the notification list: the formatted modify time, the display
 * text as title, a source label and an optional preview image with its separator line. An empty
 * button text falls back to a fixed label. The text colours and the flag drawable switch between
 * two sets depending on whether the item is read, as in ClassMessageListHolder. The fields are
 * filled by ButterKnife.bind through MessageNotifyListHolder_ViewBinding.
 */
package com.bradaria.message.ui.activity.messagenotifylist;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.bradaria.core.greendao.entity.Readable;
import com.bradaria.core.greendao.entity.TeacherNotify;
import com.bradaria.core.utils.ColorUtils;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.message.R;
import com.bradaria.message.ui.activity.notifyhome.NotifyBaseHolder;

public class MessageNotifyListHolder extends NotifyBaseHolder {
    TextView notifyTime;
    TextView notifyTitle;
    SimpleDraweeView notifyImage;
    TextView secondProj;
    View imgLine;
    ImageView flag;

    public MessageNotifyListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Readable item) {
        if (item instanceof TeacherNotify) {
            TeacherNotify notify = (TeacherNotify) item;
            notifyTime.setText(TimeUtils.formatTime(notify.getModifyTime()));

            // The title comes from getDisplayText rather than getContent, and unlike the source
            // label it has no fallback text.
            notifyTitle.setText(notify.getDisplayText());
            if (!TextUtils.isEmpty(notify.getButtonText())) {
                secondProj.setText(notify.getButtonText());
            } else {
                secondProj.setText("青禾学苑");
            }
            // The image and its line are shown or hidden together, and GONE gives up their space
            // so that text-only rows are shorter. Both branches set visibility because a recycled
            // holder may still show the previous row's image.
            if (!TextUtils.isEmpty(notify.getPreviewImageUrl())) {
                notifyImage.setVisibility(View.VISIBLE);
                notifyImage.setImageURI(notify.getPreviewImageUrl());
                imgLine.setVisibility(View.VISIBLE);
            } else {
                notifyImage.setVisibility(View.GONE);
                imgLine.setVisibility(View.GONE);
            }
            // Read items use the lighter greys and unread items the darker tones, matching the
            // class-message rows.
            notifyTitle.setTextColor(ColorUtils.getColor(itemView.getContext(), item.isRead() ? R.color.color_value_aaaaaa : R.color.color_value_323232));
            secondProj.setTextColor(ColorUtils.getColor(itemView.getContext(), item.isRead() ? R.color.color_value_bbbbbb : R.color.color_value_353e54));
            notifyTime.setTextColor(ColorUtils.getColor(itemView.getContext(), item.isRead() ? R.color.color_value_d9d9d9 : R.color.color_value_bbbbbb));
            flag.setBackgroundResource(item.isRead() ? R.drawable.icon_message_source_readed : R.drawable.icon_message_source);
        }
    }
}
