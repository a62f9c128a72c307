/*
 * Runs the consult chat screen for one session on top of the shared chat activity base. initData
 * creates a SkynetConsultPresenter for the session, loads or creates the local consult session
 * record, and asks the presenter for the first history page. Pages come back through
 * showHistoryMessages, which places them in front of the list and keeps the scroll position. New
 * consult messages reach the base handler while the receiver is registered. Offline-session and IM
 * events call refreshConsultSession, which restarts history from page 0 when the stored session is
 * newer. The receiver and the IM listener are removed in onDestroy.
 */
package com.bradaria.message.ui.chat.skynetconsult;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.SignInCardEntity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.chat.util.ConsultSessionRepository;
import com.bradaria.message.consult.SkynetConsultManager;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.chat.base.BaseChatActivityrv;
import com.bradaria.message.ui.chat.groupchat.ChatMessageFactory;

import common.lib.android.base.utils.CollectionUtils;

import java.util.List;

@Route(path = "/message/SkynetChatActivityrv")
public class SkynetChatActivityrv extends BaseChatActivityrv implements SkynetConsultView {
    private SkynetConsultPresenter<SkynetConsultView> consultPresenter;
    private ConsultSessionEntity consultSession;

    SkynetConsultManager.ConsultNotifyListener messageListener = new SkynetConsultManager.ConsultNotifyListener() {
        @Override
        public void onConsultMessage(MessageEntity message) {
        }
    };

    /**
     * Forwards incoming skynet consult messages of this session to the handler.
     * Returns the message's target id when handled, the current session id for other sessions,
     * or -1 when the message is ignored.
     */
    SkynetConsultManager.NewMessageListener consultMessageReceiver = message -> {
        // pts is the session passed to the presenter; until it is set, or once the screen is
        // finishing, nothing is forwarded.
        if (message == null || pts == null || isFinishing()) {
            return -1;
        }

        if (message.getChatType() != ChatType.SKYNET_CONSULT.ordinal()) {
            return -1;
        }

        if (message.getTargetId() != sessionId) {
            return sessionId;
        }

        // Code 4097 is how the base class handler knows this message carries a consult message to
        // show.
        Message msg = new Message();
        msg.what = 4097;
        msg.obj = message;
        handler.sendMessage(msg);

        return message.getTargetId();
    };

    /**
     * Refreshes when the offline list is empty or contains this session; a list holding only other
     * sessions is ignored. refreshConsultSession runs once for each matching entry.
     */
    private ConsultManager.ConsultOfflineSessionListener sessionListListener = new ConsultManager.ConsultOfflineSessionListener() {
        @Override
        public void onOfflineSessions(List<ConsultSessionEntity> consultSessions) {
            if (isFinishing()) {
                return;
            }

            if (CollectionUtils.isEmpty(consultSessions)) {
                refreshConsultSession();
                return;
            }

            for (ConsultSessionEntity session : consultSessions) {
                if (session.getTargetId() == sessionId) {
                    refreshConsultSession();
                }
            }
        }
    };

    /**
     * Each single message triggers a session refresh, while batches delivered through onMessages
     * do nothing here.
     */
    private SimpleImManager.ChatMessageListener imEventListener = new SimpleImManager.ChatMessageListener() {
        @Override
        public void onMessage(SignInCardEntity message) {
            refreshConsultSession();
        }

        @Override
        public void onMessages(List<SignInCardEntity> messages) {

        }
    };

    /**
     * Replaces the held record only when the stored update time is newer. For example, if the held
     * time is 100, a stored 120 replaces it and restarts loading, while a stored 100 or 90
     * returns. consultSession is not null after initData, which creates an empty record when none
     * is stored.
     */
    private void refreshConsultSession() {
        ConsultSessionEntity localSession = ConsultSessionRepository.
            queryConsultSession(this, ChatType.SKYNET_CONSULT.ordinal(), sessionId);
        if (localSession == null) {
            return;
        }

        if (localSession.getUpdateTime() <= consultSession.getUpdateTime()) {
            return;
        }

        consultSession = localSession;

        // Refresh the messages
        if (consultPresenter == null) {
            return;
        }

        // Page 0 and the paused flag must be set before setMsgIdAndTime, because that call starts
        // the request. Its result is checked against isPaused, so the list is cleared instead of
        // merged.
        consultPresenter.setPageIndex(0);
        consultPresenter.setPaused(true);
        consultPresenter.setMsgIdAndTime(0, "");
    }

    /**
     * Blank text and text longer than 500 characters after trimming are refused with a toast.
     * Otherwise the message is built, the input is cleared and disabled, the row is shown at once,
     * and the presenter sends it. The length check uses the trimmed text but the untrimmed text is
     * sent, so 498 letters plus 5 spaces passes.
     */
    @Override
    public void onSendText(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            ToastUtils.show(this, "您需要输入文字或添加图片");
            return;
        }
        if (text.trim().length() > 500) {
            ToastUtils.show(this, "消息不支持超过500字，请重新编辑后发送~");
            return;
        }
        MessageEntity textMessage = ChatMessageFactory.createMessage(this, consultSession.getSessionId());
        textMessage.setContent(text);
        textMessage.setChatType(ChatType.SKYNET_CONSULT.ordinal());
        // The message id comes from the consult session's last message id.
        textMessage.setMessageId(consultSession.getLastMessageId());
        textMessage.setSendStatus(2);
        textMessage.setDirection(1);
        textMessage.setTargetId(sessionId);
        textMessage.setUserId(UserUtils.getIntUserId(this));
        textMessage.setSenderName(UserUtils.getNickName(this));
        textMessage.setContentType(1);
        textMessage.setBizType(7);
        textMessage.setOriginal(1);
        chatInputView.getEtChat().setText("");
        chatInputView.getBtnSend().setEnabled(false);
        adapter.addMessage(textMessage);
        consultPresenter.sendMessage2(textMessage);
    }

    /**
     * The base class's other send path; there the presenter builds the text message itself.
     */
    @Override
    protected void sendText(String message) {
        consultPresenter.sendTextMessage(message);
    }

    /**
     * The presenter is created from pts, which super.initData prepares. The page size and consult
     * session are set before setMsgIdAndTime, which sends the first history request using them.
     */
    @Override
    protected void initData() {
        super.initData();

        consultPresenter = new SkynetConsultPresenter<>(this, pts);
        consultPresenter.attachView(this);
        consultPresenter.setPageSize(20);
        consultSession = ConsultSessionRepository.
            queryConsultSession(this, ChatType.SKYNET_CONSULT.ordinal(), sessionId);
        // A missing stored session becomes an empty entity, so later reads of consultSession have
        // an object to use.
        if (consultSession == null) {
            consultSession = new ConsultSessionEntity();
        }
        consultPresenter.setConsultSession(consultSession);

        setTitleText(getString(R.string.skynet_consult_teacher_name));
        showLoading();

        // Only a positive last message id is used as the start; otherwise 0. The cast keeps the
        // low 32 bits of the long.
        int curMsgId = 0;
        if (pts.getLastMessageId() > 0L) {
            curMsgId = (int) pts.getLastMessageId();
        }
        // This also issues the first history request; showHistoryMessages hides the loading shown
        // above.
        consultPresenter.setMsgIdAndTime(curMsgId, pts.getLastMessageTime());
        SkynetConsultManager.getInstance().registerConsultNotifyListener(messageListener);
        SimpleImManager.getInstance().registerChatMessageListener(imEventListener);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The offline-session listener is registered here, separately from the listeners
        // registered in initData.
        ConsultManager.getInstance().registerConsultOfflineSessionListener(sessionListListener);
    }

    @Override
    protected void initView() {
        super.initView();
        // The base class's extraView is hidden on this screen.
        extraView.setVisibility(View.GONE);
    }

    /**
     * The presenter fetches the next page; the page index advances only in showHistoryMessages,
     * when a non-empty page is merged.
     */
    @Override
    public void loadMore() {
        consultPresenter.loadNextPageMessages();
    }

    @Override
    public void showSelectedPhotos(List<PhotoInfo> photoList, boolean isOriginal) {
        consultPresenter.sendPhotos(photoList, isOriginal);
    }

    @Override
    public void onBackPressed() {
        // Removing the receiver here stops delivery as soon as back is pressed; onDestroy removes
        // it again.
        SkynetConsultManager.getInstance().unregisterNewConsultMessageListener(consultMessageReceiver);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // After detachView the presenter's history callbacks find no view and drop their results.
        SimpleImManager.getInstance().unregisterChatMessageListener(imEventListener);
        SkynetConsultManager.getInstance().unregisterNewConsultMessageListener(consultMessageReceiver);
        ConsultManager.getInstance().setCreateConsultCallback(null);

        if (consultPresenter != null) {
            consultPresenter.detachView();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registered again on each resume. Each return to the screen also resets this session's
        // unread count.
        SkynetConsultManager.getInstance().registerNewConsultMessageListener(consultMessageReceiver);

        // Clear the count
        ConsultSessionRepository.clearUnreadCount(this, ChatType.SKYNET_CONSULT.ordinal(), sessionId);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Loading indicators are cleared on every call, including failures, which return with nothing
     * else changed.
     */
    @Override
    public void showHistoryMessages(List<MessageEntity> messages, boolean status) {
        hideLoading();
        setLoading(false);

        if (!status) {
            // error
            return;
        }

        if (CollectionUtils.isEmpty(messages)) {
            // The "no more" toast and the scroll to the top appear only when the presenter reports
            // no further page and the list already has rows.
            if (!consultPresenter.isHasNext() && adapter.getItemCount() > 0) {
                ToastUtils.show(this, "没有更多记录了~");
                pullRefreshView.getRefreshableView().scrollToPosition(0);
            }
        } else {
            // If the page's first message has the same id as the first row shown, the page starts
            // where the list does, so nothing is added.
            if (adapter.getItemCount() > 0) {
                MessageEntity historyOldest = messages.get(0);
                MessageEntity currentOldest = adapter.getMessages().get(0);
                if (historyOldest.getMessageId() == currentOldest.getMessageId()) {
                    ToastUtils.show(this, "没有更多记录了~");
                    return;
                }
            }

            // rows already shown are dropped from the page, unless the page replaces the list
            if (!consultPresenter.isPaused()) {
                for (MessageEntity shown : adapter.getMessages()) {
                    consultPresenter.removeDuplicate(shown, messages);
                }
            }
            // The cursor just used is recorded as the last request before the list changes.
            consultPresenter.setLastRequestMsgId(consultPresenter.getMsgId());
            consultPresenter.setLastRequestMsgTime(consultPresenter.getMsgTime());

            if (consultPresenter.isPaused()) {
                // Clear the old contents if it's currently paused
                adapter.clear();
                consultPresenter.setPaused(false);
            }

            // Pages are added in front of the current rows, so older history grows upward.
            adapter.addMessagesAtFront(messages);

            LinearLayoutManager linearLayoutManager =
                ((LinearLayoutManager) pullRefreshView.getRefreshableView().getLayoutManager());

            if (linearLayoutManager != null) {
                // With older rows below, the view keeps the first previously shown row 25 dp from
                // the top; 20 new rows over 30 shown lands on row 20. When the list holds only
                // this page, for example after a paused reload of 20, it scrolls to row 19, the
                // last.
                if (adapter.getItemCount() > messages.size()) {
                    int offset = (int) DensityUtils.dp2px(this, 25.0F);
                    linearLayoutManager.scrollToPositionWithOffset(messages.size(), offset);
                } else {
                    linearLayoutManager.scrollToPositionWithOffset(messages.size() - 1, 0);
                }
            }

            // Advancing only after a merged non-empty page means empty or failed pages never skip
            // a page.
            consultPresenter.setPageIndex(consultPresenter.getPageIndex() + 1);
        }
    }

    @Override
    public void updateMessageStatus(MessageEntity message, boolean status) {
        // The boolean is passed on as refreshMessage's second argument.
        consultPresenter.refreshMessage(message, status);
    }

    /**
     * This screen shows no notices and does not change the input state.
     */
    @Override
    public void showNotice(String message) {

    }

    @Override
    public void setInputEnabled(boolean status) {

    }
}
