/*
 * Binds a card row without sender details: the base holder gets the message and flags with null
 * member and user info, then bindContent gets the card text taken from the content.
 */
package com.bradaria.message.ui.chat.groupchat.holder.newholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;

public class ConsultHomeworkHolderViewrv extends BaseChatAdapterHolderrv {

    public ConsultHomeworkHolderViewrv(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(MessageEntity message, boolean showHeader, boolean isMine, ChatPresenter<ChatView> presenter) {
        // Null member and user info mean the base bind works from the message, flags and presenter
        // alone.
        bindViewData(message, null, null, showHeader, isMine, presenter);
        bindContent(cardText(message.getContent()));
    }
}
