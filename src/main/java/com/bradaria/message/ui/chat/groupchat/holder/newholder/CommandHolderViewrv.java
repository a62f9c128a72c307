package com.bradaria.message.ui.chat.groupchat.holder.newholder;

import android.view.View;

import androidx.annotation.NonNull;

/** A command row; the adapter binds nothing on it. */
public class CommandHolderViewrv extends BaseChatAdapterHolderrv {

    public CommandHolderViewrv(@NonNull View itemView) {
        super(itemView);
    }
}
