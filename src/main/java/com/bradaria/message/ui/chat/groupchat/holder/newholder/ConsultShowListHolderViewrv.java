/*
 * Binds a list-choice answer row and keeps the adapter position and listener given at bind time,
 * so that the base holder's onItemClick hook can hand that position back to the caller on a tap.
 * Each rebind overwrites both fields, so a recycled holder always reports the row it was last
 * bound to.
 */
package com.bradaria.message.ui.chat.groupchat.holder.newholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;

/** A robot answer with a list to pick from; a tap reports the row's position once. */
public class ConsultShowListHolderViewrv extends BaseChatAdapterHolderrv {

    public interface OnListClickListener {
        void onClick(int position);
    }

    /**
     * Taken from the caller at bind time rather than read from the holder when tapped; it stays as
     * set until the next bind.
     */
    private int position;
    private OnListClickListener listener;

    public ConsultShowListHolderViewrv(@NonNull View itemView) {
        super(itemView);
    }

    public void bindViewData(MessageEntity message, GroupMemberEntity member, UserInfoEntity userInfo, boolean showHeader,
                             boolean isMine, ChatPresenter<ChatView> presenter, int position, OnListClickListener listener) {
        bindViewData(message, member, userInfo, showHeader, isMine, presenter);
        // Stored on every bind, including a null listener, so a reused holder never keeps the
        // previous row's callback.
        this.position = position;
        this.listener = listener;
        bindContent(message.getContent());
    }

    @Override
    protected void onItemClick() {
        // A bind with a null listener makes the tap a no-op.
        if (listener != null) {
            listener.onClick(position);
        }
    }
}
