/*
 * Binds a notice card and opens a web page on a tap. Each bind parses the content as a
 * NotificationMessage to keep its url in a field, then passes the card text to bindContent. The
 * tap reads that field, so it always opens the url of the message most recently bound to this
 * holder.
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

/** A teacher's notice card; a tap opens its page. */
public class TeacherNotifyHolderViewrv extends BaseChatAdapterHolderrv {

    /**
     * Null until the first bind; protected, so subclasses can read it.
     */
    protected String url;

    public TeacherNotifyHolderViewrv(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(MessageEntity message, GroupMemberEntity member, UserInfoEntity userInfo, boolean showHeader,
                             boolean isMine, ChatPresenter<ChatView> presenter) {
        super.bindViewData(message, member, userInfo, showHeader, isMine, presenter);
        // The content is parsed once per bind, only to get the url; the text shown still comes
        // from cardText of the raw content.
        NotificationMessage notice = new NotificationMessage(message.getContent());
        url = notice.getUrl();
        bindContent(cardText(message.getContent()));
    }

    @Override
    protected void onItemClick() {
        // Sends the stored url under the url key as it is, null included, and calls navigation()
        // without passing a context.
        ARouter.getInstance().build("/app/SunlandWebActivity").withString("url", url).navigation();
    }
}
