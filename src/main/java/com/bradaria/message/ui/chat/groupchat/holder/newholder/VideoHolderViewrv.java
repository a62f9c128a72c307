/*
 * Binds a video message as card text and, on a tap, parses the bound content as a
 * NotificationMessage to route to the full-screen player through ARouter with a url and a title.
 * The parsing happens at tap time rather than at bind time, so nothing parsed is kept between the
 * two steps.
 */
package com.bradaria.message.ui.chat.groupchat.holder.newholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.message.group.model.NotificationMessage;

/** A video row; a tap plays it full screen. */
public class VideoHolderViewrv extends BaseChatAdapterHolderrv {

    public VideoHolderViewrv(@NonNull View itemView) {
        super(itemView);
    }

    public void bindViewData(MessageEntity message, GroupMemberEntity member, UserInfoEntity userInfo, boolean showHeader,
                             boolean isMine, ChatPresenter<ChatView> presenter, int viewMode) {
        bindViewData(message, member, userInfo, showHeader, isMine, presenter);
        bindContent(cardText(message.getContent()));
    }

    @Override
    protected void onItemClick() {
        // Built from the holder's current messageEntity, so the tap follows whatever message was
        // last bound.
        NotificationMessage video = new NotificationMessage(messageEntity.getContent());
        // A null parsed url makes the raw content the url instead; the title is sent as parsed and
        // may be null.
        ARouter.getInstance().build("/message/FullScreenPlayerActivity")
                .withString("url", video.getUrl() != null ? video.getUrl() : messageEntity.getContent())
                .withString("title", video.getTitle())
                .navigation();
    }
}
