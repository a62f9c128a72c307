package com.bradaria.message.ui.chat.groupchat.holder.newholder;

import android.view.View;

import androidx.annotation.NonNull;

/** A centred tip row: the time bar and the tip text. */
public class WelcomeHolderViewrv extends BaseChatAdapterHolderrv {

    public WelcomeHolderViewrv(@NonNull View itemView) {
        super(itemView);
    }

    public void bindData(String time, String content, boolean showTime) {
        bindTime(time, showTime);
        bindContent(content);
    }
}
