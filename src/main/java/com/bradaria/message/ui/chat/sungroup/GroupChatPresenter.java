/*
 * Runs a group conversation on top of the base chat presenter. It builds outgoing text and image
 * messages, resends failed ones, sends @-mention notices, and loads group status, bulletin,
 * members and paged history through SimpleImManager. The group record is read from the local
 * database once, at construction, and supplies the session name for new messages; the member set
 * by the screen supplies the sender's name, id and role. Results arrive in asynchronous callbacks
 * that forward to the GroupChatView, and an ApiException raised on the way is only printed.
 * History loading fetches group info first, then the message page, and clears the inherited
 * loading flag on every ending path.
 */
package com.bradaria.message.ui.chat.sungroup;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.imentity.GroupBulletinEntity;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.ui.base.BasePresenter.ApiException;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.message.group.bulletin.callback.BulletinRemoveCallback;
import com.bradaria.message.group.mention.callback.MentionResultCallback;
import com.bradaria.message.handler.MessageUtils;
import com.bradaria.message.chat.util.ChatDbHelper;
import com.bradaria.message.entity.OptionItem;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.ui.chat.base.ChatPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import common.lib.android.base.utils.CollectionUtils;

public class GroupChatPresenter<V extends GroupChatView> extends ChatPresenter<V> {

    private String groupNo;
    /**
     * Assigned only in the constructor and may be null, so each reader checks it before taking the
     * group name.
     */
    private GroupEntity groupEntity;
    /**
     * Stays null until setCurrentMember is called; until then createMessage falls back to a name
     * looked up from the session's target id and to the IM user id.
     */
    private GroupMemberEntity currentMember = null;

    public GroupChatPresenter(Context context, SessionEntity sessionEntity) {
        super(context, sessionEntity);
        // The result may be null when the group is not stored locally.
        groupEntity = ChatDbHelper.queryGroupById(this.context, sessionId);
    }

    public void sendText(String text) {
        // createMessage builds an image-type message with an empty path at position 0; the next
        // two lines turn it into text (type 1).
        MessageEntity messageEntity = createMessage(true, 0, "");
        messageEntity.setContentType(1);
        messageEntity.setContent(text);
        sendMessage(messageEntity);
        try {
            checkViewAttached();
            if (getView() != null) {
                getView().onMessageDeleted(messageEntity);
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    public void setGroupNo(String groupNo) {
        this.groupNo = groupNo;
    }

    /**
     * 加载群状态
     */
    public void loadGroupInfo() {
        // Callback results map onto onChatObjectChanged: 2 carries the group's status and 1 the
        // current user's member status. Failures are ignored.
        SimpleImManager.getInstance().requestGroupForbiddenStatus(sessionId, new SimpleImManager.GroupForbiddenCallback() {
            @Override
            public void onGroupForbidden(GroupEntity groupEntity) {
                if (groupEntity == null) {
                    return;
                }
                //更新群状态
                try {
                    checkViewAttached();
                    getView().onChatObjectChanged(2, groupEntity.getGroupStatus());
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMemberForbidden(GroupMemberEntity groupMember) {
                if (groupMember == null) {
                    return;
                }
                //更新自己在群中的状态
                try {
                    checkViewAttached();
                    getView().onChatObjectChanged(1, groupMember.getStatus());
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errorCode, String msg) {
            }
        });
    }

    /**
     * 加载群公告
     */
    public void loadBulletin() {
        // The bulletin arrives through a callback method named onRemoved and is passed to
        // showBulletin without a null check.
        SimpleImManager.getInstance().requestGroupAnnouncement(sessionId, new BulletinRemoveCallback() {
            @Override
            public void onRemoved(GroupBulletinEntity entity) {
                try {
                    checkViewAttached();
                    getView().showBulletin(entity);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 加载群成员
     */
    public void loadMembers() {
        // Both an empty list and a failed request end in showEmptyMembers; only a non-empty list
        // reaches showMembers.
        SimpleImManager.getInstance().requestGroupMember(sessionId, false, new SimpleImManager.GroupMemberCallback() {
            @Override
            public void onSuccess(List<GroupMemberEntity> memberList) {
                try {
                    checkViewAttached();
                    if (CollectionUtils.isEmpty(memberList)) {
                        getView().showEmptyMembers();
                        return;
                    }
                    // User info for the listed members is read from the local database into a
                    // SparseArray that is handed to the view with the list.
                    SparseArray<UserInfoEntity> userInfoCache =
                            ChatDbHelper.queryUserInfoSparseArray(context, memberList);
                    getView().showMembers(memberList, userInfoCache);
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorString) {
                try {
                    checkViewAttached();
                    getView().showEmptyMembers();
                } catch (ApiException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public void setCurrentMember(GroupMemberEntity currentMember) {
        this.currentMember = currentMember;
    }

    /**
     * 发送一个带@标识的消息
     *
     * @param msg
     * @param optionItems
     */
    public void sendMessageList(MessageEntity msg, List<OptionItem> optionItems) {
        // Collects the distinct positions of mentioned members until the first selected option,
        // which marks an all-members mention and stops the loop. For example, options at positions
        // 3, 3, then a selected one at 5 give [3] and all = true.
        List<Integer> positionList = new ArrayList<>();
        boolean all = false;
        for (OptionItem optionItem : optionItems) {
            if (optionItem.isSelected()) {
                all = true;
                break;
            }
            int position = optionItem.getPosition();
            if (!positionList.contains(position)) {
                positionList.add(position);
            }
        }
        String sessionName = "";
        if (groupEntity != null) {
            sessionName = groupEntity.getGroupName();
        }
        // The mention type is 2 for an all-members mention and 1 otherwise. The session name is
        // empty when groupEntity is null, and both result callbacks do nothing.
        SimpleImManager.getInstance().atGroupMember(
                msg.getSenderId(),
                msg.getSenderName(),
                msg.getMessageId(),
                positionList,
                all ? 2 : 1,
                sessionId,
                sessionName,
                new MentionResultCallback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                }
        );
    }

    /**
     * 重新发送失敗的消息
     *
     * @param failedMessageEntity
     */
    public void sendMessage(MessageEntity failedMessageEntity, final boolean isGroup) {
        // Copies the entity before changing it, so the view receives the old state to locate and
        // the updated one to display.
        final MessageEntity oldMessage = new MessageEntity(failedMessageEntity);
        final long curTime = System.currentTimeMillis();
        final String sendTime = TimeUtils.formatTime(curTime);
        // The retry gets a fresh send time and send status 2, the same status createMessage gives
        // new messages.
        failedMessageEntity.setMessageTime(sendTime);
        failedMessageEntity.setSendStatus(2);

        try {
            checkViewAttached();
            getView().replaceMessage(oldMessage, failedMessageEntity, isGroup);
            //音频消息
            if (failedMessageEntity.getContentType() == 5) {
                // Audio resends the single entity through resendMessage, while images below use
                // the list form resendMessages.
                if (TextUtils.isEmpty(failedMessageEntity.getContent())) {
                    //没有短 url 则重新走上传逻辑
                    resendMessage(failedMessageEntity);
                } else {
                    //有短 url 则直接发送消息
                    sendMessage(failedMessageEntity);
                }
            }
            //图片消息
            else if (failedMessageEntity.getContentType() == 2) {
                // Image content counts as an uploaded url only when it is non-empty and differs
                // from the local file path. For example, content equal to filePath is treated as
                // not uploaded, and the message goes back through resendMessages as a one-item
                // list.
                if (!TextUtils.isEmpty(failedMessageEntity.getContent()) && !failedMessageEntity.getContent()
                        .equals(failedMessageEntity.getFilePath())) {
                    //已有短 url 则直接发送消息
                    sendMessage(failedMessageEntity);
                } else {
                    //没获取到短 url 则重新上传
                    List<MessageEntity> list = new ArrayList<MessageEntity>();
                    list.add(failedMessageEntity);
                    resendMessages(list);
                }
            } else {
                //其他类型的消息都直接发送
                sendMessage(failedMessageEntity);
            }
        } catch (ApiException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onMessageSent(MessageEntity messageEntity, boolean isGroup, int dbErrorCode) {
        // Base handling always runs first; the local state updates below happen only when isGroup
        // is false. The group's creator id from the database is passed as the loginType argument,
        // or 0 when the group is not stored.
        super.onMessageSent(messageEntity, isGroup, dbErrorCode);
        if (isGroup) {
            return;
        }
        //发送失败时根据错误码在本地更新群状态
        String msg = "send message failure errCode: " + dbErrorCode;
        int currentUid = SimpleImManager.getInstance().getImUserId();
        GroupEntity dbGroupEntity = ChatDbHelper.queryGroupById(context, sessionId);
        int loginType = 0;
        if (dbGroupEntity != null) {
            loginType = dbGroupEntity.getCreatorId();
        }
        // Error 6 saves the current user as forbidden with state 2, 11 marks the current user as
        // kicked, and 10 marks the group as dismissed. Any other code changes nothing.
        switch (dbErrorCode) {
            case 6:
                SimpleImManager.getInstance().saveMemberForbiddenState(loginType, sessionId,
                        currentUid, 2, true);
                break;
            case  11:
                SimpleImManager.getInstance().setMemberKickedState(loginType, sessionId,
                        Collections.singletonList(currentUid), true);
                break;
            case 10:
                SimpleImManager.getInstance().saveGroupDismissedState(loginType, sessionId, true);
                break;
            default:
                break;
        }
    }

    /**
     * Each photo gets its own message, with its list index as position so the ids differ. All of
     * them are passed to resendMessages in one call after the loop.
     */
    public void sendPhotos(List<PhotoInfo> list, boolean isGroup) {
        List<MessageEntity> listSend = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String path = list.get(i).getPhotoPath();
            MessageEntity messageEntity = createMessage(isGroup, i, path);
            listSend.add(messageEntity);
            try {
                checkViewAttached();
                getView().onMessageDeleted(messageEntity);
            } catch (ApiException e) {
                e.printStackTrace();
            }
        }
        resendMessages(listSend);
    }

    @NonNull
    private MessageEntity createMessage(boolean isGroup, int position, String path) {
        // One timestamp feeds both the display time and the id, so they agree.
        long millis = System.currentTimeMillis();
        String sendTime = TimeUtils.formatTime(millis);
        MessageEntity messageEntity = new MessageEntity();
        // The id is the current time in seconds minus position. At 1,700,000,000 s, a batch of
        // three photos gets 1,700,000,000, 1,699,999,999 and 1,699,999,998. Two calls in the same
        // second with the same position give the same id.
        int msgId = TimeUtils.toSeconds(millis) - position;
        messageEntity.setId((long) msgId);
        messageEntity.setMessageId(msgId);
        messageEntity.setFromImId(SimpleImManager.getInstance().getImUserId());
        messageEntity.setSessionId(sessionId);
        // The group's session id serves as both the session and the recipient.
        messageEntity.setToImId(sessionId);
        messageEntity.setContent("");
        messageEntity.setFilePath(path);
        messageEntity.setMessageTime(sendTime);
        // Every message built here starts as an image (type 2) with send state 2; sendText makes it
        // a text (type 1).
        messageEntity.setContentType(2);
        messageEntity.setSendStatus(2);
        messageEntity.setChatType(ChatType.GROUP.ordinal());
        messageEntity.setUserId(SimpleImManager.getInstance().getUserId());
        String senderName = "";
        int senderId = 0;
        // A known member supplies the nickname, IM id and group role; the role is set only in this
        // case.
        if (currentMember != null) {
            senderName = currentMember.getNickName();
            messageEntity.setGroupIdentity(currentMember.getGroupRole());
            senderId = currentMember.getUserImId();
        }
        //群发送者的名字为空
        if (TextUtils.isEmpty(senderName)) {
            senderName = MessageUtils.getSenderName(context, (int) session.getTargetId());
        }
        //群发送者的id为空
        if (senderId == 0) {
            senderId = SimpleImManager.getInstance().getImUserId();
        }
        messageEntity.setSenderId(senderId);
        messageEntity.setSenderName(senderName);
        if (groupEntity != null) {
            messageEntity.setSessionName(groupEntity.getGroupName());
        }
        return messageEntity;
    }

    @Override
    public void setMsgIdAndTime(final int msgId, String time) {
        super.setMsgIdAndTime(msgId, time);
        Log.e("ward-group-history", "loadHistoryMessages args msgId: " + msgId + " msgTime: " + time);
        // The time falls back from the given value to the session's last message time, and then to
        // the current time.
        String msgTime = time;
        if (TextUtils.isEmpty(time)) {
            msgTime = session.getLastMessageTime();
            if (TextUtils.isEmpty(msgTime)) {
                msgTime = TimeUtils.formatDateTime(System.currentTimeMillis());
            }
        }
        final String finalMsgTime = msgTime;
        // A null group or a failed request clears loading and reports failure. Only groups of type
        // 1 use the creator id as loginType and show the loading indicator; other groups send 0.
        SimpleImManager.getInstance().requestGroupInfo(sessionId, new SimpleImManager.GroupInfoCallback() {
            @Override
            public void onSuccess(GroupEntity groupEntity) {
                if (groupEntity == null) {
                    loading = false;
                    if (getView() != null) {
                        getView().onHistoryLoadFailed();
                    }
                    return;
                }
                int loginType = 0;
                if (groupEntity.getGroupType() == 1) {
                    loginType = groupEntity.getCreatorId();
                    if (getView() != null) {
                        getView().showHistoryLoadingStart();
                    }
                }
                //群聊消息
                SimpleImManager.getInstance().getHistoryMsg(
                        ChatType.GROUP,
                        sessionId,
                        loginType,
                        msgId,
                        finalMsgTime,
                        pageIndex,
                        pageSize,
                        new SimpleImManager.MessagesResultCallback() {

                            @Override
                            public void onGetMessageSuccess(List<MessageEntity> messages) {
                                // loading is cleared before the view check, so it is reset even
                                // when the view is gone.
                                loading = false;
                                if (getView() == null) {
                                    return;
                                }
                                getView().showHistoryMessages(messages, true);
                            }

                            @Override
                            public void onGetMessageFailed(int errorCode, String errorMsg) {
                                loading = false;
                                if (getView() == null) {
                                    return;
                                }
                                // On failure the view gets null with false, while success passes
                                // the list with true.
                                getView().showHistoryMessages(null, false);
                            }
                        });
            }

            @Override
            public void onFailed(int errorCode, String error) {
                loading = false;
                if (getView() != null) {
                    getView().onHistoryLoadFailed();
                }
            }
        });
    }
}
