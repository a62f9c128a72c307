package com.bradaria.message.ui.chat.groupchat.holder.newholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;

/** Asks whether to go on consulting; the row is enabled while the consult may go on. */
public class ContinueConsultHolderrv extends BaseChatAdapterHolderrv {

    public ContinueConsultHolderrv(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(MessageEntity message, boolean showHeader, boolean consultEnabled, ChatPresenter<ChatView> presenter) {
        bindViewData(message, null, null, showHeader, false, presenter);
        bindContent(message.getContent());
        itemView.setEnabled(consultEnabled);
    }
}
