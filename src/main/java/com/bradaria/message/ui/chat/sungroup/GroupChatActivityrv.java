/*
 * Runs a group chat keyed by the group's id held in sessionId. initData restores the stored
 * session or builds one from the extras, creates the GroupChatPresenter and starts the IM
 * listener. onCreate then asks the presenter for group info, members, bulletin and the first
 * history page, and the presenter answers through the GroupChatView methods. A voice button
 * requests the record-audio permission through AudioPermissionHelper, whose results come back to
 * the package-private callbacks here. Two static helpers clear a group's stored reminders once the
 * matching content is opened.
 */
package com.bradaria.message.ui.chat.sungroup;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.greendao.imentity.GroupBulletinEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.MessageWarnEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.chat.base.BaseChatActivityrv;
import com.bradaria.message.ui.chat.base.ChatPresenter;
import com.bradaria.message.ui.chat.base.ChatView;

import java.util.List;

import permissions.dispatcher.PermissionRequest;

/**
 * A group's chat, opened with the extras groupId and groupName. History comes in pages from the
 * presenter; new messages and the group's event tips arrive through the IM listener while the
 * screen is shown.
 */
@Route(path = "/message/GroupChatActivityrv")
public class GroupChatActivityrv extends BaseChatActivityrv implements GroupChatView {

    private GroupChatPresenter<GroupChatView> presenter;

    /** This group's messages go to the list; the group's id is answered so no unread is counted. */
    private final SimpleImManager.NewMessageListener messageListener = message -> {
        // A message belongs here when it is a group message addressed to this group by either its
        // toImId or its receiverId.
        if (message == null || isFinishing() || message.getChatType() != ChatType.GROUP.ordinal()
                || (message.getToImId() != sessionId && message.getReceiverId() != sessionId)) {
            return -1;
        }
        // Queued on the base page's handler under code 4097 rather than added to the list here.
        Message msg = handler.obtainMessage(4097, message);
        handler.sendMessage(msg);
        return sessionId;
    };

    @Override
    protected void initData() {
        super.initData();
        // A missing extra leaves 0 as the group id.
        sessionId = getIntent().getIntExtra("groupId", 0);
        SessionEntity stored = ChatDbHelper.querySessionById(this, sessionId);
        // A stored session replaces the base's pts; otherwise the existing pts is filled from the
        // extras, with the groupName extra as its name.
        if (stored != null) {
            pts = stored;
        } else {
            pts.setSessionId(sessionId);
            pts.setTargetId(sessionId);
            pts.setChatType(ChatType.GROUP.ordinal());
            pts.setSessionName(getIntent().getStringExtra("groupName"));
        }
        setTitleText(pts.getSessionName());
        setTitleEntry("群聊详情", v -> ARouter.getInstance().build("/message/GroupDetailActivity").withInt("groupId", sessionId).navigation(this));
        presenter = new GroupChatPresenter<>(this, pts);
        presenter.attachView(this);
        presenter.clearUnreadCount();
        SimpleImManager.getInstance().registerNewMsgReceiveListener(messageListener);
    }

    /** The loads start once the list is there: stored members and history answer at once. */
    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.loadGroupInfo();
        presenter.loadMembers();
        presenter.loadBulletin();
        presenter.setMsgIdAndTime(0, "");
    }

    @Override
    protected void initListener() {
        super.initListener();
        android.view.View voice = findViewById(com.bradaria.ucapp.R.id.chat_voice);
        voice.setVisibility(android.view.View.VISIBLE);
        // The button only asks for the permission; the result is handled in
        // onRequestPermissionsResult.
        voice.setOnClickListener(v -> AudioPermissionHelper.requestRecordAudio(this));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ChatPresenter<ChatView> getChatPresenter() {
        // The cast goes through the wildcard type so the group presenter can be handed to the base
        // as a ChatPresenter of ChatView.
        return (ChatPresenter<ChatView>) (ChatPresenter<?>) presenter;
    }

    @Override
    protected void sendText(String text) {
        presenter.sendText(text);
    }

    @Override
    public void loadMore() {
        presenter.loadNextPageMessages();
    }

    @Override
    public void showSelectedPhotos(List<PhotoInfo> resultList, boolean isOrigin) {
        presenter.sendPhotos(resultList, true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base sees the result first, then the helper routes it to the permission callbacks
        // below.
        AudioPermissionHelper.onRecordAudioResult(this, requestCode, grantResults);
    }

    void enableRecordPermission() {
        // there is no voice recorder to enable; with the permission held the button stays as is
    }

    void showAudioPermissionRationale(PermissionRequest request) {
        // The rationale step goes straight on to the system request.
        request.proceed();
    }

    void showAudioPermissionDialog() {
        // A denial and a permanent refusal show the same toast.
        ToastUtils.show(this, getString(com.bradaria.ucapp.R.string.message_chat_record_denied));
    }

    void retryRecordPermission() {
        ToastUtils.show(this, getString(com.bradaria.ucapp.R.string.message_chat_record_denied));
    }

    @Override
    public void showHistoryLoadingStart() {
    }

    @Override
    public void onHistoryLoadFailed() {
        // Clears the base's loading state after a history page fails.
        setLoading(false);
    }

    /** The group's announcement, on the notice line. */
    @Override
    public void showBulletin(GroupBulletinEntity entity) {
        if (entity != null) {
            showNotice(entity.getAnnouncement());
        }
    }

    @Override
    public void showGroupTitle(String name, String groupNo) {
        setTitleText(name);
    }

    @Override
    public void showMembers(List<GroupMemberEntity> memberList, SparseArray<UserInfoEntity> userInfoCache) {
        SparseArray<GroupMemberEntity> members = new SparseArray<>();
        // Members are keyed by IM id, so a later duplicate replaces an earlier one. The member
        // whose IM id is the current user's becomes the presenter's current member: with members 3
        // and 8 and the user being 8, member 8 is set.
        for (GroupMemberEntity member : memberList) {
            members.put(member.getUserImId(), member);
            if (member.getUserImId() == SimpleImManager.getInstance().getImUserId()) {
                presenter.setCurrentMember(member);
            }
        }
        // The adapter gets the member map and the user info cache together.
        adapter.setMemberAndUserInfos(members, userInfoCache);
    }

    @Override
    public void onChatObjectChanged(int objectType, int objectId) {
    }

    @Override
    public void showEmptyMembers() {
    }

    @Override
    protected void onDestroy() {
        SimpleImManager.getInstance().unregisterNewMsgReceiveListener(messageListener);
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * A group's stored reminder of one kind of content (files 4, homework 64, a notice) is cleared
     * once the user opened that kind.
     */
    public static void markWarnRead(Context context, long groupId, int contentType) {
        // Only the reminder for this group and content type is removed; when none is stored,
        // nothing happens.
        MessageWarnEntity warn = ChatDbHelper.queryMessageWarn(context, groupId, contentType);
        if (warn != null) {
            DatabaseManager.getDaoSession(context).getMessageWarnEntityDao().delete(warn);
        }
    }

    /**
     * Whether the message is the one the group's reminder of its kind points at; opening it clears
     * the reminder.
     */
    public static boolean shouldShowWarn(Context context, int groupId, MessageEntity message) {
        MessageWarnEntity warn = ChatDbHelper.queryMessageWarn(context, groupId, message.getContentType());
        // True only when a reminder for this content type exists and points at this exact message.
        // A type-4 reminder on message 120 shows for message 120 and is then deleted, so a second
        // call returns false.
        boolean show = warn != null && warn.getMessageId() == message.getMessageId();
        if (show) {
            markWarnRead(context, groupId, message.getContentType());
        }
        return show;
    }
}
