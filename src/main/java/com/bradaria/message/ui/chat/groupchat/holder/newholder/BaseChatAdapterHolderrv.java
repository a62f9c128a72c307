package com.bradaria.message.ui.chat.groupchat.holder.newholder;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.group.model.NotificationMessage;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;
import com.bradaria.ucapp.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * One chat row: the time bar, the sender's avatar and name and the send state, which every kind of
 * message shows; subclasses bind their own content. A row tap goes to onItemClick.
 */
public class BaseChatAdapterHolderrv extends RecyclerView.ViewHolder {

    protected final Context context;
    protected SessionEntity session;
    protected MessageEntity messageEntity;
    protected ChatPresenter<ChatView> chatPresenter;

    protected final TextView timeTv;
    protected final SimpleDraweeView userAvatarSdv;
    protected final TextView nameTv;
    protected final TextView contentTv;
    protected final View failView;

    public BaseChatAdapterHolderrv(@NonNull View itemView) {
        super(itemView);
        context = itemView.getContext();
        timeTv = itemView.findViewById(R.id.chat_time);
        userAvatarSdv = itemView.findViewById(R.id.chat_avatar);
        nameTv = itemView.findViewById(R.id.chat_name);
        contentTv = itemView.findViewById(R.id.chat_content);
        failView = itemView.findViewById(R.id.chat_send_fail);
        View body = itemView.findViewById(R.id.chat_body);
        (body != null ? body : itemView).setOnClickListener(v -> onItemClick());
    }

    public void setSession(SessionEntity session) {
        this.session = session;
    }

    public MessageEntity getMessageEntity() {
        return messageEntity;
    }

    /**
     * Binds what every row shows; the sender's name is the group nickname, else the user's, else
     * the name carried by the message; the avatar is the one the message carries, else the user's,
     * else the default one.
     */
    public void bindViewData(MessageEntity message, GroupMemberEntity member, UserInfoEntity userInfo,
                             boolean showHeader, boolean isMine, ChatPresenter<ChatView> presenter) {
        messageEntity = message;
        chatPresenter = presenter;
        bindTime(message == null ? null : message.getMessageTime(), showHeader);
        if (message == null) {
            return;
        }
        String name = message.getSenderName();
        if (member != null && !TextUtils.isEmpty(member.getNickName())) {
            name = member.getNickName();
        } else if (userInfo != null && !TextUtils.isEmpty(userInfo.getNickName())) {
            name = userInfo.getNickName();
        }
        bindSenderInfo(name == null ? "" : name, member == null ? 0 : member.getMemberType(), isMine);
        String avatar = message.getSenderAvatar();
        if (TextUtils.isEmpty(avatar) && userInfo != null) {
            avatar = UserUtils.getAvatarUrl(userInfo.getUserId());
        }
        bindAvatar(Uri.parse(TextUtils.isEmpty(avatar) ? "res:///" + R.drawable.im_button_avatar_default : avatar),
                userInfo == null ? 0 : userInfo.getUserType());
        if (failView != null) {
            // send state 1 is a failed send
            failView.setVisibility(isMine && message.getSendStatus() == 1 ? View.VISIBLE : View.GONE);
        }
    }

    protected void bindTime(String time, boolean show) {
        if (timeTv == null) {
            return;
        }
        timeTv.setVisibility(show && !TextUtils.isEmpty(time) ? View.VISIBLE : View.GONE);
        timeTv.setText(time);
    }

    protected void bindContent(CharSequence text) {
        if (contentTv != null) {
            contentTv.setText(text);
        }
    }

    /** A card message carries JSON; its title is shown, else the text as it came. */
    protected static String cardText(String content) {
        NotificationMessage card = new NotificationMessage(content);
        return TextUtils.isEmpty(card.getTitle()) ? content : card.getTitle();
    }

    protected void bindAvatar(Uri uri, int identity) {
        if (userAvatarSdv != null && uri != null) {
            userAvatarSdv.setImageURI(uri);
        }
    }

    protected void bindName(String name, int memberType, ChatType chatType) {
        if (nameTv != null) {
            nameTv.setText(name);
            // only group rows name their sender
            nameTv.setVisibility(chatType == ChatType.GROUP ? View.VISIBLE : View.GONE);
        }
    }

    /** A null name keeps the one already shown. */
    protected void bindSenderInfo(String name, int memberType, boolean isMine) {
        if (nameTv != null && name != null) {
            nameTv.setText(name);
        }
    }

    protected void onItemClick() {
    }
}
