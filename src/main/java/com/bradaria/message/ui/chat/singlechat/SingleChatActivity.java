/*
 * Runs a one-to-one chat with one peer, and the peer's IM id becomes sessionId, which keys
 * everything else. initData restores the stored session or builds one from the extras. It then
 * creates a ChatPresenter subclass whose cursor changes fetch history pages from SimpleImManager,
 * and starts listening for new messages. onDestroy removes the listener and then detaches the
 * presenter. Outgoing texts and photos are added to the adapter first and then handed to the
 * presenter, so they show before any send result.
 */
package com.bradaria.message.ui.chat.singlechat;

import android.os.Message;
import android.text.TextUtils;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.chat.base.BaseChatActivityrv;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;
import com.bradaria.message.ui.chat.groupchat.ChatMessageFactory;

import java.util.List;

/**
 * A one-to-one chat, opened with the extras peerImId and peerNick (Navigator.toChat, the message
 * tab). Sending goes through ChatPresenter; history pages come from the IM manager.
 */
@Route(path = "/message/SingleChatActivity")
public class SingleChatActivity extends BaseChatActivityrv {

    /**
     * Created in initData and detached in onDestroy; the base reads it through getChatPresenter.
     */
    private ChatPresenter<ChatView> presenter;

    /** Messages of this peer go to the list; the peer's id is answered so no unread is counted. */
    private final SimpleImManager.NewMessageListener messageListener = message -> {
        // A message counts for this chat when it is a single chat and the peer is either sender or
        // receiver: with peer 42, a message from 42 or to 42 passes, while one from 7 to 9 does
        // not.
        if (message == null || isFinishing() || message.getChatType() != ChatType.SINGLE.ordinal()
                || (message.getFromImId() != sessionId && message.getToImId() != sessionId)) {
            return -1;
        }
        // The entity is queued on the base page's handler under code 4097 rather than added to the
        // list here.
        Message msg = handler.obtainMessage(4097, message);
        handler.sendMessage(msg);
        return sessionId;
    };

    @Override
    protected void initData() {
        super.initData();
        // A missing extra leaves 0 as the peer id.
        sessionId = getIntent().getIntExtra("peerImId", 0);
        SessionEntity stored = ChatDbHelper.querySessionById(this, sessionId);
        // A stored session replaces the base's pts object; otherwise the existing pts is filled
        // from the extras.
        if (stored != null) {
            pts = stored;
        } else {
            pts.setSessionId(sessionId);
            pts.setTargetId(sessionId);
            pts.setChatType(ChatType.SINGLE.ordinal());
            pts.setSessionName(getIntent().getStringExtra("peerNick"));
        }
        // The stored name wins unless it is empty, in which case the peerNick extra is shown.
        setTitleText(TextUtils.isEmpty(pts.getSessionName()) ? getIntent().getStringExtra("peerNick") : pts.getSessionName());
        setTitleEntry("聊天详情", v -> {
            UserInfoEntity peer = ChatDbHelper.queryUserByImId(this, sessionId);
            // Without stored user info for the peer, the detail screen gets user id 0.
            SingleDetailActivity.launch(this, sessionId, peer == null ? 0 : peer.getUserId(), pts.getSessionName());
        });
        presenter = new ChatPresenter<ChatView>(this, pts) {
            /** Each new cursor asks the IM manager for the page of older messages before it. */
            @Override
            public void setMsgIdAndTime(int msgId, String msgTime) {
                super.setMsgIdAndTime(msgId, msgTime);
                // The base presenter records the cursor first; the page of messages before that id
                // and time then arrives on the callback below.
                SimpleImManager.getInstance().getHistoryMsg(ChatType.SINGLE, sessionId, 0, msgId, msgTime,
                        pageIndex, pageSize, new SimpleImManager.MessagesResultCallback() {
                            @Override
                            public void onGetMessageFailed(int errCode, String errMsg) {
                                // Both outcomes reset loading; a failure reports a null list with
                                // false, and a success reports the page with true.
                                loading = false;
                                // The view is null once detachView has run, so answers that arrive
                                // late are dropped.
                                if (getView() != null) {
                                    getView().showHistoryMessages(null, false);
                                }
                            }

                            @Override
                            public void onGetMessageSuccess(List<MessageEntity> messages) {
                                loading = false;
                                if (getView() != null) {
                                    getView().showHistoryMessages(messages, true);
                                }
                            }
                        });
            }
        };
        presenter.attachView(this);
        presenter.clearUnreadCount();
        // the stored page can come back at once, so it is asked for once the list has its adapter
        handler.post(() -> presenter.setMsgIdAndTime(0, pts.getLastMessageTime()));
        // Registered last, after the presenter exists, because matching messages go straight to
        // the list.
        SimpleImManager.getInstance().registerNewMsgReceiveListener(messageListener);
    }

    @Override
    protected ChatPresenter<ChatView> getChatPresenter() {
        return presenter;
    }

    @Override
    protected void sendText(String text) {
        MessageEntity message = ChatMessageFactory.createMessage(this, sessionId);
        message.setContent(text);
        message.setChatType(ChatType.SINGLE.ordinal());
        message.setToImId(sessionId);
        message.setReceiverId(sessionId);
        message.setDirection(1);
        // Added before sending so the text shows at once; the presenter then sends this same
        // object.
        adapter.addMessage(message);
        presenter.sendMessage(message);
    }

    @Override
    public void loadMore() {
        presenter.loadNextPageMessages();
    }

    @Override
    public void showSelectedPhotos(List<PhotoInfo> resultList, boolean isOrigin) {
        for (PhotoInfo photo : resultList) {
            MessageEntity message = ChatMessageFactory.createMessage(this, sessionId);
            message.setContentType(2);
            message.setFilePath(photo.getPhotoPath());
            message.setChatType(ChatType.SINGLE.ordinal());
            message.setToImId(sessionId);
            message.setReceiverId(sessionId);
            adapter.addMessage(message);
        }
        // The photos were appended at the end, so the last resultList.size() items are exactly
        // them: with 10 shown and 3 picked, items 10 to 12 are sent.
        presenter.resendMessages(adapter.getMessages().subList(adapter.getItemCount() - resultList.size(), adapter.getItemCount()));
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before the presenter is detached, so no message reaches a page
        // that is being torn down.
        SimpleImManager.getInstance().unregisterNewMsgReceiveListener(messageListener);
        presenter.detachView();
        super.onDestroy();
    }
}
