/*
 * Binds a row that shows the raw message content. It overrides the base six-argument bind, so the
 * text step is added wherever that method is called on this holder.
 */
package com.bradaria.message.ui.chat.groupchat.holder.newholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;

public class ConsultTurnToTheArtificialSucessHolderViewrv extends BaseChatAdapterHolderrv {

    public ConsultTurnToTheArtificialSucessHolderViewrv(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The base bind comes first and bindContent follows, with the content passed through without
     * any cardText step.
     */
    @Override
    public void bindViewData(MessageEntity message, GroupMemberEntity member, UserInfoEntity userInfo, boolean showHeader,
                             boolean isMine, ChatPresenter<ChatView> presenter) {
        super.bindViewData(message, member, userInfo, showHeader, isMine, presenter);
        bindContent(message.getContent());
    }
}
