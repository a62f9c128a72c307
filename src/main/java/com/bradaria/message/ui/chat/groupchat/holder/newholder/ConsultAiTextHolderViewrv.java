/*
 * Binds a robot text answer. The base holder first gets the message, sender and flags. Then
 * bindContent gets the text of the separately parsed MessageContent, or the message's own content
 * when the caller has none to give.
 */
package com.bradaria.message.ui.chat.groupchat.holder.newholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;
import com.bradaria.core.greendao.imentity.MessageContent;

/** A robot's text answer. */
public class ConsultAiTextHolderViewrv extends BaseChatAdapterHolderrv {

    public ConsultAiTextHolderViewrv(@NonNull View itemView) {
        super(itemView);
    }

    public void bindViewData(MessageEntity message, GroupMemberEntity member, UserInfoEntity userInfo, boolean showHeader,
                             boolean isMine, ChatPresenter<ChatView> presenter, MessageContent content) {
        bindViewData(message, member, userInfo, showHeader, isMine, presenter);
        // The fallback covers only a null content object; a non-null one with null text is passed
        // through as null.
        bindContent(content != null ? content.getContent() : message.getContent());
    }
}
