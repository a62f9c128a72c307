/*
 * Runs the after-sale (refund) consult chat screen for one session. Text and photos go out through
 * AftSalePresenter, and history pages come back in showHistoryMessages, where they are prepended
 * to the adapter. Listeners registered with ConsultManager and SimpleImManager feed events in from
 * outside. Create and close results update consultInfo, and queue-count changes rewrite the
 * visible queue tip row. New messages for this sessionId are posted to the base class handler, and
 * newer offline sessions restart history from page 0. consultInfo, falling back to
 * ConsultManager's current info, decides whether a back press asks to cancel the queue, asks to
 * leave and evaluate, or closes the screen. initData must run before anything is sent, because it
 * creates chatPresenter and sessionEntity.
 */
package com.bradaria.message.ui.chat.sunsale;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.R;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.consult.ConsultType;
import com.bradaria.message.im.consult.model.ConsultCloseNotifyModel;
import com.bradaria.message.im.consult.model.ConsultInfoModel;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.chat.util.ConsultSessionRepository;
import com.bradaria.message.ui.chat.base.BaseChatActivityrv;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;
import com.bradaria.message.ui.chat.groupchat.ChatMessageFactory;
import com.bradaria.message.ui.chat.teacher.EvaluateTeacherActivity;

import common.lib.android.base.utils.CollectionUtils;

import java.util.List;

/**
 * ARouter path under which this screen is opened.
 */
@Route(path = "/message/AFTSaleActivityrv")
public class AFTSaleActivityrv extends BaseChatActivityrv {

    /**
     * Null until initData creates it, which is why refreshSession and onDestroy check for null.
     */
    private AftSalePresenter<ChatView> chatPresenter;
    /**
     * Never null after initData, which puts a blank entity here when the repository has none.
     * refreshSession compares update times against it, and sendText reads the teacher name from
     * it.
     */
    private ConsultSessionEntity sessionEntity;

    /**
     * Latest consult state. It is set by a create success or a close notification, or read lazily
     * from ConsultManager.getConsultInfo() in queueListener and onBackPressed. It is also passed
     * to EvaluateTeacherActivity.
     */
    ConsultInfoModel consultInfo;
    /**
     * Both dialogs are built on their first show and reused afterwards.
     */
    AlertDialog waitConnectDialog;
    AlertDialog exitDialog;

    /**
     * Set when the user confirms cancelling the queue, so the next onBackPressed closes the screen
     * even while consultInfo still reports the in-queue type.
     */
    boolean cancelledQueue = false;

    /**
     * Installed in initData and removed in onDestroy.
     */
    ConsultManager.CreateConsultCallback consultListener = new ConsultManager.CreateConsultCallback() {
        @Override
        public void onCreateSuccess(ConsultInfoModel model) {
            consultInfo = model;
        }

        @Override
        public void onCreateFailed(int errorCode, String errorMsg) {
            // Resets failed messages stored for this refund session, then redraws the list;
            // runOnUiThread lets this callback arrive off the main thread.
            clearRefundSession();

            runOnUiThread(() -> adapter.notifyDataSetChanged());
        }
    };

    ConsultManager.ConsultCloseNotifyListener closeListener = new ConsultManager.ConsultCloseNotifyListener() {
        @Override
        public void onConsultClose(ConsultCloseNotifyModel closeModel) {
            // The close model replaces consultInfo, so later back presses decide from the closed
            // state.
            consultInfo = closeModel;

        }
    };

    // Returns -1 for messages that are not refund messages, otherwise the session id that handled it
    ConsultManager.MessageMatcher messageFilter = new ConsultManager.MessageMatcher() {
        @Override
        public int matchMessage(MessageEntity message) {
            // A null pts or a finishing screen also yields -1, the same as a non-refund message.
            if (message == null || pts == null || isFinishing()
                    || message.getChatType() != ChatType.REFUND.ordinal()) {
                return -1;
            }

            // A refund message for this session goes to the base class handler as what 4097, and
            // its own session id is returned.
            if (message.getSessionId() == sessionId) {
                Message msg = new Message();
                msg.what = 4097;
                msg.obj = message;
                handler.sendMessage(msg);
                return message.getSessionId();
            }
            // A refund message for another session still returns this screen's sessionId and is
            // not posted.
            return sessionId;
        }
    };

    /**
     * Registered in onResume and unregistered on back press and on a successful evaluation result.
     */
    ConsultManager.ConsultStateListener queueListener = new ConsultManager.ConsultStateListener() {
        @Override
        public void onConsultStateChanged(ConsultInfoModel consultInfoModel) {
            if (consultInfoModel == null) {
                return;
            }

            String str = "\u6536\u5230\u6392\u961f\u4eba\u6570\u53d8\u5316\u901a\u77e5 == " + consultInfoModel.getQueueCount();

            // Falls back to the manager's current consult if no create or close event has arrived
            // yet.
            if (consultInfo == null) {
                consultInfo = ConsultManager.getInstance().getConsultInfo();
            }

            // Applied only while this consult is queued and the notification matches it by both
            // order id and wait seconds. For example, a notification with order 12 and wait 30
            // against a stored order 12 and wait 30 is applied, while a wait of 31 is ignored.
            if (consultInfo != null && consultInfo.getType() == ConsultType.CONSULT_IN_QUEUE.ordinal()
                    && consultInfoModel.getOrderId() == consultInfo.getOrderId()
                    && consultInfoModel.getWaitSeconds() == consultInfo.getWaitSeconds()) {

                // The adapter returns the row index of the queue tip, or -1, which makes
                // updateQueueTip do nothing.
                int position = adapter.updateQueuePosition(consultInfoModel, consultInfo);

                updateQueueTip(position, consultInfoModel);
            }
        }
    };

    /**
     * The single message watcher, set in onResume and cleared in onStop.
     */
    ConsultManager.NewConsultMessageWatcher newMessageListener = new ConsultManager.NewConsultMessageWatcher() {
        @Override
        public void onNewConsultMessage(MessageEntity message) {
            // Drops messages for any other session.
            if (message == null || pts == null || isFinishing()
                    || message.getSessionId() != sessionId) {
                return;
            }

            // Posted to the base class handler as what 4098.
            Message msg = new Message();
            msg.what = 4098;
            msg.obj = message;
            handler.sendMessage(msg);
        }
    };

    /**
     * Registered in initListener. An empty list also triggers a reload. Several entries matching
     * sessionId call refreshSession several times, but after the first replaces sessionEntity the
     * later calls fail the update-time check.
     */
    private ConsultManager.ConsultOfflineSessionListener sessionListListener = consultSessionEntityList -> {
        if (isFinishing()) {
            return;
        }

        if (CollectionUtils.isEmpty(consultSessionEntityList)) {
            refreshSession();
            return;
        }

        for (ConsultSessionEntity entity : consultSessionEntityList) {
            if (entity.getSessionId() == sessionId) {
                refreshSession();
            }
        }
    };

    /**
     * Accepts the stored session only if it is strictly newer. For example, a current updateTime
     * of 100 with a stored 120 replaces it, while a stored 100 or a missing row leaves everything
     * unchanged.
     */
    private void refreshSession() {
        ConsultSessionEntity session = ConsultSessionRepository.queryConsultSession(this, ChatType.REFUND.ordinal(), sessionId);
        if (session == null || session.getUpdateTime() <= sessionEntity.getUpdateTime()) {
            return;
        }

        this.sessionEntity = session;

        if (chatPresenter == null) {
            return;
        }

        // Restarts history loading from page 0 with no anchor message. While paused, the next
        // successful load clears the adapter before adding (see showHistoryMessages).
        chatPresenter.setPageIndex(0);
        chatPresenter.setPaused(true);
        chatPresenter.setMsgIdAndTime(0, "");
    }

    /**
     * Registered in initData through registerConsultNotifyListener. It acts only when the offline
     * reason equals this sessionId, and then asks the manager to re-check offline consults.
     */
    private final ConsultManager.TeacherOfflineNotifyListener consultStateListener = model -> {
        if (isFinishing()) {
            return;
        }

        if (model == null || model.getOfflineReason() != sessionId) {
            return;
        }

        ConsultManager.getInstance().checkOfflineConsult();
    };

    /**
     * Each successful IM login re-checks offline consults while the screen is alive; logouts and
     * login failures are ignored.
     */
    private final SimpleImManager.LoginStateListener imStatusListener = new SimpleImManager.LoginStateListener() {
        @Override
        public void onLogOut() {

        }

        @Override
        public void onLoginSuccess(int state) {
            if (isFinishing()) {
                return;
            }

            ConsultManager.getInstance().checkOfflineConsult();
        }

        @Override
        public void onLoginFailed(int stateFor, int errorCode, String errorMsg) {

        }
    };

    /**
     * The deny button only dismisses and tracks. The continue button clears the consult flag and
     * opens EvaluateTeacherActivity with request code 200, whose RESULT_OK in onActivityResult
     * finishes this screen.
     */
    private void showExitDialog() {
        if (exitDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.advisorDialogTheme);
            View view = getLayoutInflater().inflate(R.layout.dialog_to_command_layout, null);
            view.findViewById(R.id.m_deny_btn).setOnClickListener(v -> {
                exitDialog.dismiss();
                EventTracker.track(this, "click_canceal_close_conversation_aftersale", "chat_exit_page", sessionId);
            });

            view.findViewById(R.id.m_continue_btn).setOnClickListener(v -> {
                exitDialog.dismiss();
                ConsultManager.getInstance().saveConsultFlag(false);
                startActivityForResult(EvaluateTeacherActivity.newIntent(this, pts, consultInfo), 200);
                EventTracker.track(this, "click_leave_and_evaluate_aftersale", "chat_exit_page", sessionId);
            });
            builder.setView(view);
            exitDialog = builder.create();
        }

        exitDialog.show();
    }

    /**
     * The deny button keeps the user queued. The continue button cancels the queue for sessionId
     * and then re-enters onBackPressed.
     */
    private void showWaitDialog() {
        if (waitConnectDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.advisorDialogTheme);
            View view = getLayoutInflater().inflate(R.layout.dialog_wait_connect_layout, null);
            view.findViewById(R.id.m_deny_btn).setOnClickListener(v -> {
                waitConnectDialog.dismiss();
                EventTracker.track(this, "Go on queque", "If Cancel queue", sessionId);
            });

            view.findViewById(R.id.m_continue_btn).setOnClickListener(v -> {
                waitConnectDialog.dismiss();
                ConsultManager.getInstance().cancelQueue(sessionId, 1, null);
                // Must be set before onBackPressed, otherwise the queued branch would show this
                // dialog again instead of closing.
                cancelledQueue = true;
                onBackPressed();
                EventTracker.track(this, "Cancel queque", "If Cancel queue", sessionId);
            });
            builder.setView(view);
            waitConnectDialog = builder.create();
        }

        waitConnectDialog.show();
    }

    private void clearRefundSession() {
        // Uses the base session id from pts, not the sessionId field.
        ConsultSessionRepository.resetFailedMessages(this, ChatType.REFUND.ordinal(), pts.getSessionId());
    }

    @Override
    public void sendText(String txt) {
        // Both checks use the trimmed text, but the untrimmed txt is sent. A 501-character trimmed
        // text is rejected by the second check.
        if (TextUtils.isEmpty(txt.trim())) {
            ToastUtils.show(this, "\u60a8\u9700\u8981\u8f93\u5165\u6587\u5b57\u6216\u6dfb\u52a0\u56fe\u7247");
            return;
        }

        if (txt.trim().length() > 500) {
            ToastUtils.show(this, "\u6d88\u606f\u4e0d\u652f\u6301\u8d85\u8fc7500\u5b57\uff0c\u8bf7\u91cd\u65b0\u7f16\u8f91\u540e\u53d1\u9001~");
            return;
        }

        // Built here rather than through the presenter's buildMessage. Its send status is 2, or 5
        // when the consult is not active, the same rule the presenter applies.
        MessageEntity message = ChatMessageFactory.createMessage(this, sessionId);
        message.setContent(txt);
        message.setChatType(ChatType.REFUND.ordinal());
        message.setToName(sessionEntity.getTeacherName());
        message.setSendStatus(2);
        message.setContentType(1);
        message.setSessionId(sessionId);
        message.setSenderAvatar(UserUtils.getUserAvatar(this));
        message.setSenderName(UserUtils.getUserNickname(this));

        if (!chatPresenter.isConsultActive()) {
            message.setSendStatus(5);
        }

        // The input is cleared and the send button disabled before the message is shown and sent.
        chatInputView.getEtChat().setText("");
        chatInputView.getBtnSend().setEnabled(false);

        adapter.addMessage(message);
        // sendMessage4 then overwrites the session id and sets the order id from pts.
        chatPresenter.sendMessage4(message);
    }

    protected void sendPresetText(String text) {
        // The presenter builds its own message and shows it through onMessageDeleted before this
        // screen sees it.
        chatPresenter.sendText(text);
    }

    @Override
    protected void initData() {
        super.initData();
        // The presenter is bound to pts, and a page size of 20 is used by every history request it
        // starts.
        chatPresenter = new AftSalePresenter<ChatView>(this, pts);
        chatPresenter.attachView(this);
        chatPresenter.setPageSize(20);

        this.sessionEntity = ConsultSessionRepository.queryConsultSession(this, ChatType.REFUND.ordinal(), sessionId);

        if (sessionEntity == null) {
            sessionEntity = new ConsultSessionEntity();
        }
        chatPresenter.setSession(sessionEntity);
        // The title is the fixed service text when the teacher name is empty; otherwise it is the
        // name followed by an underscore and that text.
        setTitleText(TextUtils.isEmpty(sessionEntity.getTeacherName()) ? "\u552e\u540e\u670d\u52a1" :
                sessionEntity.getTeacherName() + "_\u552e\u540e\u670d\u52a1");

        //进入页面，获取咨询状态
        ConsultManager.getInstance().getConsultState(sessionId, 1);
        ConsultManager.getInstance().setCreateConsultCallback(consultListener);
        ConsultManager.getInstance().registerConsultNotifyListener(closeListener);
        ConsultManager.getInstance().registerNewConsultMessageListener(messageFilter);
        SimpleImManager.getInstance().registerLoginStateListener(imStatusListener);
        // The teacher-offline listener goes through the same registration call as the close
        // listener.
        ConsultManager.getInstance().registerConsultNotifyListener(consultStateListener);

        // Stored failed messages are reset before the first history request starts.
        clearRefundSession();

        // The anchor stays 0 unless pts has a positive last message id, which is cast to int.
        int msgId = 0;
        if (pts.getLastMessageId() > 0) {
            msgId = (int) pts.getLastMessageId();
        }

        // Besides setting the anchor, this starts the refund consult session request, after all
        // listeners above are registered. Its result reaches showHistoryMessages.
        chatPresenter.setMsgIdAndTime(msgId, pts.getLastMessageTime());


    }

    /**
     * Sets the input hint text and its colour.
     */
    @Override
    protected void initView() {
        super.initView();
        chatInputView.getEtChat().setHint("\u8bf7\u63cf\u8ff0\u4f60\u7684\u95ee\u9898");
        chatInputView.getEtChat().setHintTextColor(ContextCompat.getColor(this, R.color.color_value_d5d5d5));
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The offline-session listener is registered here rather than in initData.
        ConsultManager.getInstance().registerConsultOfflineSessionListener(sessionListListener);
    }

    @Override
    public void showHistoryMessages(List<MessageEntity> messageList, boolean success) {
        // The loading state is cleared on both outcomes; a failure then changes nothing else.
        setLoading(false);

        if (!success) {
            return;
        }

        if (CollectionUtils.isEmpty(messageList)) {
            // For an empty page, the toast and scroll to top appear only when there is no next
            // page and something is already shown.
            if (!chatPresenter.isHasNext() && adapter.getItemCount() > 0) {
                ToastUtils.show(this, "\u6ca1\u6709\u66f4\u591a\u8bb0\u5f55\u4e86~");
                pullRefreshView.getRefreshableView().scrollToPosition(0);
            }
        } else {
            // A paused state set by refreshSession makes the first non-empty page replace the list
            // instead of extending it.
            if (chatPresenter.isPaused()) {
                adapter.clear();
                chatPresenter.setPaused(false);
            }

            if (adapter.getItemCount() > 0) {
                // If the first incoming message has the same targetId as the first shown one, the
                // page counts as no more records and nothing is added.
                if (messageList.get(0).getTargetId() == adapter.getMessages().get(0).getTargetId()) {
                    ToastUtils.show(this, "\u6ca1\u6709\u66f4\u591a\u8bb0\u5f55\u4e86~");
                    return;
                }
            }

            // Each shown message is passed to removeDuplicate against the incoming list before
            // anything is prepended.
            for (MessageEntity shown : adapter.getMessages()) {
                chatPresenter.removeDuplicate(shown, messageList);
            }
            // The current anchor is recorded as the last requested id and time.
            chatPresenter.setLastRequestMsgId(chatPresenter.getMsgId());
            chatPresenter.setLastRequestMsgTime(chatPresenter.getMsgTime());

            adapter.addMessagesAtFront(messageList);

            LinearLayoutManager layoutManager = (LinearLayoutManager) pullRefreshView.getRefreshableView().getLayoutManager();
            if (layoutManager != null) {
                // With older rows below, the previously top row stays in view 25 dp from the top.
                // For example, 20 new rows over 30 existing scroll to position 20; otherwise the
                // view scrolls to the last new row.
                if (adapter.getItemCount() > messageList.size()) {
                    layoutManager.scrollToPositionWithOffset(messageList.size(), (int) DensityUtils.dipToPx(this, 25.0F));
                } else {
                    layoutManager.scrollToPositionWithOffset(messageList.size() - 1, 0);
                }
            }

            // The page index advances only after a non-empty successful page.
            chatPresenter.setPageIndex(chatPresenter.getPageIndex() + 1);
        }
    }

    @Override
    protected ChatPresenter<ChatView> getChatPresenter() {
        return chatPresenter;
    }

    @Override
    public void loadMore() {
        // The presenter's base class performs the next page load.
        chatPresenter.loadNextPageMessages();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 200 is the evaluation launched from the exit dialog; only RESULT_OK closes
        // the screen.
        if (resultCode == RESULT_OK && requestCode == 200) {
            ConsultManager.getInstance().unregisterNewConsultMessageListener(messageFilter);
            ConsultManager.getInstance().unregisterConsultStateListener(queueListener);
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (consultInfo == null) {
            consultInfo = ConsultManager.getInstance().getConsultInfo();
        }

        if (consultInfo != null) {
            // While queued, the first back press asks about cancelling; once cancelledQueue is
            // set, it falls through and closes.
            if (consultInfo.getType() == ConsultType.CONSULT_IN_QUEUE.ordinal()) {
                //如果是排队状态，提示是否取消排队
                if (!cancelledQueue) {
                    showWaitDialog();
                    return;
                }
            } else if (ConsultManager.getInstance().canResumeConsult(ChatType.REFUND.ordinal())) {
                //非排队状态，弹框提示
                showExitDialog();
                return;
            }
        }

        // Reached with no consult info, after a queue cancel, or when no refund consult can be
        // resumed.
        ConsultManager.getInstance().unregisterNewConsultMessageListener(messageFilter);
        ConsultManager.getInstance().unregisterConsultStateListener(queueListener);
        super.onBackPressed();
    }

    public void onTextChanged(String txt) {

    }

    public void onKeyboardVisible(boolean visible) {

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void showSelectedPhotos(List<PhotoInfo> photos, boolean fromCamera) {
        // Each photo becomes its own message in the presenter, which shows it and then sends it.
        chatPresenter.sendPhotos(photos, fromCamera);
    }

    @Override
    public void onMessageDeleted(MessageEntity message) {
        // Marks the message with status 5 when the consult is not active. Called on the main
        // thread, this runs before super; from another thread, super may run first.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!chatPresenter.isConsultActive()) {
                    message.setSendStatus(5);
                }
            }
        });
        super.onMessageDeleted(message);
    }

    @Override
    protected void onDestroy() {
        // Clears the create callback; the other ConsultManager listeners are not removed here.
        ConsultManager.getInstance().setCreateConsultCallback(null);

        if (chatPresenter != null) {
            chatPresenter.detachView();
        }

        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Registered on every resume; the state listener is unregistered only on back press or
        // after evaluation.
        ConsultManager.getInstance().registerNewConsultMessageListener(messageFilter);
        ConsultManager.getInstance().registerConsultStateListener(queueListener);

        // 清空未读数
        ConsultSessionRepository.clearUnreadCount(this, ChatType.REFUND.ordinal(), sessionId);

        ConsultManager.getInstance().setMessageWatcher(newMessageListener);
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only the message watcher is cleared, so messageFilter stays registered while the screen
        // is stopped.
        ConsultManager.getInstance().clearMessageWatcher();
    }

    public void onMessageUpdated(MessageEntity oldMessage, boolean add) {
        // The presenter copies the message for the view and re-sends the original with a new time.
        chatPresenter.updateMessage(oldMessage, add);
    }

    /**
     * The parameter is the queue notification, not the consultInfo field.
     */
    private void updateQueueTip(int index, ConsultInfoModel consultInfo) {
        if (index == -1) {
            return;
        }

        LinearLayoutManager layoutManager = (LinearLayoutManager) pullRefreshView.getRefreshableView().getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        int start = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();

        // Only a visible row is updated; a row off-screen is refreshed by its next bind.
        if (index < start || index > end) {
            return;
        }

        // Child views are indexed from the first visible row, so with first visible row 5, index 7
        // maps to child 2.
        View view = pullRefreshView.getRefreshableView().getChildAt(index - start);
        if (view == null) {
            return;
        }

        TextView tvContent = view.findViewById(R.id.tv_content);
        if (tvContent == null) {
            return;
        }

        tvContent.setText(getResources().getString(R.string.txt_consulting_in_queue, consultInfo.getQueueCount()));
    }

}
