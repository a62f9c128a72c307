/*
 * Binds a card row by handing the message, sender and flags to the base bind, then passing the
 * card text derived from the message content to bindContent.
 */
package com.bradaria.message.ui.chat.groupchat.holder.newholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;

public class GroupMistakesHolderViewrv extends BaseChatAdapterHolderrv {

    public GroupMistakesHolderViewrv(@NonNull View itemView) {
        super(itemView);
    }

    public void bindViewData(MessageEntity message, GroupMemberEntity member, UserInfoEntity userInfo, boolean showHeader,
                             boolean isMine, ChatPresenter<ChatView> presenter, int viewMode) {
        // The base bind runs first; only the message content, through cardText, decides the text
        // shown.
        bindViewData(message, member, userInfo, showHeader, isMine, presenter);
        bindContent(cardText(message.getContent()));
    }
}
