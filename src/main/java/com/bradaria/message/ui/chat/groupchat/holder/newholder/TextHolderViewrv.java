/*
 * Binds a plain text row: the base holder gets the message, sender and flags, and the raw message
 * content is then passed to bindContent.
 */
package com.bradaria.message.ui.chat.groupchat.holder.newholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;

/** A plain text row; unknown kinds of message show through it too. */
public class TextHolderViewrv extends BaseChatAdapterHolderrv {

    public TextHolderViewrv(@NonNull View itemView) {
        super(itemView);
    }

    public void bindViewData(MessageEntity message, GroupMemberEntity member, UserInfoEntity userInfo, boolean showHeader,
                             boolean unknown, boolean isMine, ChatPresenter<ChatView> presenter) {
        bindViewData(message, member, userInfo, showHeader, isMine, presenter);
        // The content goes through unchanged, with no cardText step, whatever value the unknown
        // flag has.
        bindContent(message.getContent());
    }
}
