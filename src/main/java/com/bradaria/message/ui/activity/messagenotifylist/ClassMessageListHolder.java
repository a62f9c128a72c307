/*
 * Binds one TeacherNotify row of the class-message list: the content text, the formatted modify
 * time, a source label and a flag icon. When the content or the button text is empty, a fixed
 * fallback string is shown instead. The text colours and the flag drawable switch between two sets
 * depending on whether the item is read. ButterKnife.bind fills the view fields through
 * ClassMessageListHolder_ViewBinding.
 */
package com.bradaria.message.ui.activity.messagenotifylist;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bradaria.core.greendao.entity.Readable;
import com.bradaria.core.greendao.entity.TeacherNotify;
import com.bradaria.core.utils.ColorUtils;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.message.R;
import com.bradaria.message.ui.activity.notifyhome.NotifyBaseHolder;

public class ClassMessageListHolder extends NotifyBaseHolder {
    /**
     * These fields are package-visible so that the binding class can assign them and later clear
     * them.
     */
    TextView mTimeTv;
    TextView mNoticeContentTv;
    TextView mSenondProj;
    ImageView flag;

    public ClassMessageListHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Readable item) {
        // Any other Readable type leaves the views exactly as they were last bound, which for a
        // recycled row means the previous item's content.
        if (item instanceof TeacherNotify) {
            TeacherNotify notify = (TeacherNotify) item;
            if (!TextUtils.isEmpty(notify.getContent())) {
                mNoticeContentTv.setText(notify.getContent());
            } else {
                mNoticeContentTv.setText("班主任发来的一条消息");
            }
            mTimeTv.setText(TimeUtils.formatTime(notify.getModifyTime()));
            if (!TextUtils.isEmpty(notify.getButtonText())) {
                mSenondProj.setText(notify.getButtonText());
            } else {
                mSenondProj.setText("青禾学苑");
            }
            // Read items use the lighter greys and unread items the darker tones, and the same
            // choice is made for each of the three texts.
            mNoticeContentTv.setTextColor(ColorUtils.getColor(itemView.getContext(), item.isRead() ? R.color.color_value_aaaaaa : R.color.color_value_323232));
            mSenondProj.setTextColor(ColorUtils.getColor(itemView.getContext(), item.isRead() ? R.color.color_value_bbbbbb : R.color.color_value_353e54));
            mTimeTv.setTextColor(ColorUtils.getColor(itemView.getContext(), item.isRead() ? R.color.color_value_d9d9d9 : R.color.color_value_bbbbbb));
            flag.setBackgroundResource(item.isRead() ? R.drawable.icon_message_source_readed : R.drawable.icon_message_source);
        }
    }
}
