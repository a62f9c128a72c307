/*
 * Fills a notice-channel row from a NotifyEntity: the skip type is used as the icon's drawable id
 * and the rel id as the title's string resource; other Readable types leave the row as last bound.
 */
package com.bradaria.message.ui.activity.notifyhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradaria.core.greendao.dao.NotifyEntity;
import com.bradaria.core.greendao.entity.Readable;
import com.bradaria.message.R;

/**
 * A notice channel row of the notification centre (learning, activity, system, likes): its icon,
 * title, latest text and the count of unread notices.
 */
public class NotifyHolder extends NotifyBaseHolder {

    ImageView notifyIcon;
    TextView notifyTitle;
    TextView notifyContent;
    TextView notifyCount;

    public NotifyHolder(View itemView) {
        super(itemView);
        notifyIcon = (ImageView) itemView.findViewById(R.id.notify_home_icon);
        notifyTitle = (TextView) itemView.findViewById(R.id.notify_home_title);
        notifyContent = (TextView) itemView.findViewById(R.id.notify_home_content);
        notifyCount = (TextView) itemView.findViewById(R.id.notify_home_count);
    }

    @Override
    public void bindData(Readable item) {
        if (!(item instanceof NotifyEntity)) {
            return;
        }
        NotifyEntity entity = (NotifyEntity) item;
        // Unknown types have no icon (-1) and no title (0).
        int icon = entity.getSkipType();
        // Non-positive values clear the image so a recycled row drops the old icon.
        if (icon > 0) {
            notifyIcon.setImageResource(icon);
        } else {
            notifyIcon.setImageDrawable(null);
        }
        int title = entity.getRelId();
        if (title != 0) {
            // setText(int) resolves a string resource, so any non-zero value must be a valid id.
            notifyTitle.setText(title);
        } else {
            notifyTitle.setText("");
        }
        notifyContent.setText(entity.getContent());
        // A read channel hides its count whatever the total; an unread one shows the total as is,
        // e.g. 0 shows "0".
        if (entity.isRead()) {
            notifyCount.setVisibility(View.GONE);
        } else {
            notifyCount.setVisibility(View.VISIBLE);
            notifyCount.setText(String.valueOf(entity.getTotalCount()));
        }
    }
}
