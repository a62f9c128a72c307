package com.bradaria.message.ui.chat.base;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.Navigator;
import com.bradaria.core.PostNavigator;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.message.ui.chat.groupchat.SunChatAdapterrv;
import com.bradaria.ucapp.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat screens' common part: the message list (pull down for older pages), the input bar and
 * the handler on which the IM listeners post new messages (4097, 4098) to the list. A screen
 * builds its session and presenter in initData and sends in sendText.
 */
public abstract class BaseChatActivityrv extends BaseActivity implements ChatView {

    protected SessionEntity pts;
    protected int sessionId;
    protected SunChatAdapterrv adapter;
    protected PullToRefreshRecyclerView pullRefreshView;
    protected ChatInputView chatInputView;
    protected View extraView;

    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if ((msg.what == 4097 || msg.what == 4098) && msg.obj instanceof MessageEntity) {
                adapter.addMessage((MessageEntity) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sun_chat);
        initView();
        initData();
        // the rows call back the presenter that initData made
        RecyclerView list = pullRefreshView.getRefreshableView();
        adapter = new SunChatAdapterrv(this, getChatPresenter(), list);
        adapter.setSession(pts);
        list.setAdapter(adapter);
        initListener();
    }

    protected void initView() {
        pullRefreshView = findViewById(R.id.chat_list);
        chatInputView = new ChatInputView(findViewById(R.id.chat_input));
        extraView = findViewById(R.id.chat_extra);
        // only the group chat records voice
        findViewById(R.id.chat_voice).setVisibility(View.GONE);
        pullRefreshView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Reads the session from the Intent: "sessionId" and "chatType"; a screen with a stored session
     * sets pts itself after this.
     */
    protected void initData() {
        sessionId = getIntent().getIntExtra("sessionId", 0);
        pts = new SessionEntity();
        pts.setSessionId(sessionId);
        pts.setTargetId(sessionId);
        pts.setChatType(getIntent().getIntExtra("chatType", 0));
    }

    protected void initListener() {
        pullRefreshView.setOnRefreshListener((PullToRefreshBase.OnRefreshListener<RecyclerView>) refreshView -> loadMore());
        chatInputView.getBtnSend().setOnClickListener(v -> onSendText(chatInputView.getEtChat().getText().toString()));
        chatInputView.getEtChat().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                chatInputView.getBtnSend().setEnabled(!TextUtils.isEmpty(s));
            }
        });
        extraView.setOnClickListener(v -> {
            ChatPresenter<ChatView> presenter = getChatPresenter();
            if (presenter != null) {
                presenter.openGallery();
            }
        });
    }

    /** The presenter the list's rows call back; null until initData made it. */
    protected ChatPresenter<ChatView> getChatPresenter() {
        return null;
    }

    protected void setTitleText(String title) {
        setToolbarTitle(title);
    }

    /** The title bar's right-hand entry: the chat's details page. */
    protected void setTitleEntry(String text, View.OnClickListener listener) {
        TextView entry = customActionBar.findViewById(R.id.headerRightText);
        entry.setText(text);
        entry.setVisibility(View.VISIBLE);
        entry.setOnClickListener(listener);
    }

    /** The send button: clears the input and hands the text to sendText. */
    public void onSendText(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        chatInputView.getEtChat().setText("");
        sendText(text);
    }

    protected abstract void sendText(String text);

    /** Pull down: the next page of older messages. */
    public abstract void loadMore();

    /** The notice line above the messages. */
    public void showNotice(String message) {
        TextView notice = findViewById(R.id.chat_notice);
        notice.setText(message);
        notice.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setInputEnabled(boolean enabled) {
        chatInputView.getEtChat().setEnabled(enabled);
        chatInputView.getBtnSend().setEnabled(enabled);
    }

    @Override
    public void showMessage(MessageEntity msg) {
        adapter.updateMessage(msg);
    }

    @Override
    public void replaceMessage(MessageEntity oldMessage, MessageEntity newMessage, boolean notify) {
        adapter.updateOrAddMessage(oldMessage, newMessage, false);
    }

    @Override
    public void updateMessageStatus(MessageEntity msg, boolean isSuccess) {
        adapter.updateMessage(msg);
    }

    @Override
    public ArrayList<MessageEntity> getMessages() {
        return adapter.getMessages();
    }

    /** The user's profile page. */
    @Override
    public void showUserInfo(UserInfoEntity entity) {
        if (entity != null && entity.getUserId() > 0) {
            Navigator.openUserProfile(entity.getUserId());
        }
    }

    @Override
    public void showPreviewImages(ArrayList<String> images, int pos) {
        PostNavigator.openPhotoViewer(this, images, pos);
    }

    @Override
    public void showHistoryMessages(List<MessageEntity> messageEntities, boolean needScrollToBottom) {
        setLoading(false);
        if (messageEntities != null && !messageEntities.isEmpty()) {
            // rows already shown are dropped from the page, as the consult chats do
            List<MessageEntity> page = new ArrayList<>(messageEntities);
            ChatPresenter<ChatView> presenter = getChatPresenter();
            for (MessageEntity shown : adapter.getMessages()) {
                if (presenter != null) {
                    presenter.removeDuplicate(shown, page);
                }
            }
            adapter.addMessagesAtFront(page);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        if (!loading) {
            pullRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void scrollToPosition2(int index) {
    }

    /** The presenters hand each message they start sending here, to show it at once. */
    @Override
    public void onMessageDeleted(MessageEntity messageEntity) {
        adapter.addMessage(messageEntity);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.show(this, msg);
    }

    @Override
    public void onMessageRevoked(MessageEntity messageEntity) {
        adapter.replaceMessage(messageEntity);
    }

    @Override
    public void onMessageSent(MessageEntity messageEntity) {
        adapter.updateMessage(messageEntity);
    }

    /** The input bar: the text and its send button. */
    public static class ChatInputView {
        private final EditText etChat;
        private final Button btnSend;

        ChatInputView(View root) {
            etChat = root.findViewById(R.id.chat_input_text);
            btnSend = root.findViewById(R.id.chat_input_send);
        }

        public EditText getEtChat() {
            return etChat;
        }

        public Button getBtnSend() {
            return btnSend;
        }
    }
}
