/*
 * Binds a file message and opens its download page on a tap. Binding parses the content into file
 * details and keeps them in a field, then shows the file name, or the card text when parsing gives
 * nothing. A tap reads that field, builds a download record from it and the bound message id, and
 * routes through ARouter using the holder's context. Bind must therefore run before a tap for the
 * tap to do anything.
 */
package com.bradaria.message.ui.chat.groupchat.holder.newholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.greendao.dao.ChatMessageToUserEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.MessageExtraEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.message.chat.util.MessageParser;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;

public class FilesHolderViewrv extends BaseChatAdapterHolderrv {

    /** The bound message's file, parsed once when the card is bound. */
    private MessageExtraEntity extra;

    public FilesHolderViewrv(@NonNull View itemView) {
        super(itemView);
    }

    public void bindViewData(MessageEntity message, GroupMemberEntity member, UserInfoEntity userInfo, boolean showHeader,
                             boolean isMine, ChatPresenter<ChatView> presenter, int viewMode) {
        bindViewData(message, member, userInfo, showHeader, isMine, presenter);
        // Parsed again on every bind, so a recycled holder replaces the last message's details, or
        // clears them to null when parsing fails; the message id goes to the parser together with
        // the content.
        extra = MessageParser.parseMessageExtra(message.getContent(), message.getMessageId());
        // Example: content parsed to a file named report.pdf shows report.pdf; content that does
        // not parse shows cardText of the raw content.
        bindContent(extra != null ? extra.getFileName() : cardText(message.getContent()));
    }

    /** The file card opens the file's download page. */
    @Override
    protected void onItemClick() {
        // Null means the last bind could not parse file details, so the tap is ignored.
        if (extra == null) {
            return;
        }
        // The record carries the message id, name, url and size, and is sent as a Parcelable extra
        // under the chatMsgEntity key.
        ChatMessageToUserEntity file = new ChatMessageToUserEntity();
        file.setMessageId(messageEntity.getMessageId());
        file.setFileName(extra.getFileName());
        file.setFileUrl(extra.getFileUrl());
        file.setFileSize((int) extra.getFileSize());
        ARouter.getInstance().build("/message/ChatFileDownloadActivity").withParcelable("chatMsgEntity", file).navigation(context);
    }
}
