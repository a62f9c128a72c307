/*
 * Binds a NotifyMessage into an interaction row; views are found once in the constructor and
 * refilled on each bind, so every branch sets both the shown and hidden state, keeping a recycled
 * row from showing the last item's avatar or badge. Other Readable types are skipped and the row
 * keeps its last binding.
 */
package com.bradaria.message.ui.activity.notifyhome;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradaria.core.greendao.entity.NotifyMessage;
import com.bradaria.core.greendao.entity.Readable;
import com.bradaria.message.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A reply, comment or mention row: who did it, what they did, the text and when; a dot marks the
 * unread ones.
 */
public class InteractHolder extends NotifyBaseHolder {

    SimpleDraweeView interactUserImage;
    ImageView interactBadge;
    TextView interactName;
    TextView interactMessage;
    TextView interactContent;
    TextView interactTime;
    View interactUnread;

    public InteractHolder(View itemView) {
        super(itemView);
        interactUserImage = (SimpleDraweeView) itemView.findViewById(R.id.interact_user_image);
        interactBadge = (ImageView) itemView.findViewById(R.id.interact_badge);
        interactName = (TextView) itemView.findViewById(R.id.interact_name);
        interactMessage = (TextView) itemView.findViewById(R.id.interact_message);
        interactContent = (TextView) itemView.findViewById(R.id.interact_content);
        interactTime = (TextView) itemView.findViewById(R.id.interact_time);
        interactUnread = itemView.findViewById(R.id.interact_unread);
    }

    @Override
    public void bindData(Readable item) {
        if (!(item instanceof NotifyMessage)) {
            return;
        }
        NotifyMessage message = (NotifyMessage) item;
        if (message.hasAvatar()) {
            interactUserImage.setImageURI(message.getAvatarUrl());
        } else {
            // The String cast picks the String overload, which clears the picture; a bare null
            // would not compile, as it matches both the Uri and String overloads.
            interactUserImage.setImageURI((String) null);
        }
        int badge = message.getBadgeResId();
        // 0 means no badge; any other value is used as a drawable resource id.
        if (badge != 0) {
            interactBadge.setVisibility(View.VISIBLE);
            interactBadge.setImageResource(badge);
        } else {
            interactBadge.setVisibility(View.GONE);
        }
        interactName.setText(message.getDisplayTitle());
        interactMessage.setText(message.getMessageText());
        interactContent.setText(message.getContentText());
        interactTime.setText(message.getDateText());
        // The dot's visibility comes from the item's read flag on each bind.
        interactUnread.setVisibility(message.isRead() ? View.GONE : View.VISIBLE);
    }
}
