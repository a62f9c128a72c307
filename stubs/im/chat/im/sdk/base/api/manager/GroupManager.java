// Stand-in for the in-house IM SDK: group queries, member settings, session pinning and mentions.
package chat.im.sdk.base.api.manager;

import client.im.android.sdk.protocol.AtNotifyMessage;

import com.chat.sdk.core.im.callback.ErrorCallback;
import com.chat.sdk.core.util.ListenerUtils;
import com.im.sdk.core.proto.GroupInfoProto;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import chat.im.sdk.base.api.callback.DataCallback;
import chat.im.sdk.base.api.callback.ModelCallback;
import chat.im.sdk.base.api.model.SessionTopModel;
import chat.im.sdk.base.net.LocalServer;
import chat.im.sdk.base.proto.GroupBaseInfo;
import chat.im.sdk.base.proto.GroupManagementInfo;
import chat.im.sdk.base.proto.GroupMemberListInfo;
import chat.im.sdk.base.proto.MemberBaseInfo;
import chat.im.sdk.base.proto.MemberIdentityInfo;
import chat.model.GroupInfoModel;
import chat.model.ResultModel;
import sdk.im.client.core.notice.GroupDetailNotice;
import sdk.im.client.core.notice.GroupMembersNotice;
import sdk.im.client.core.notice.GroupUserNotice;
import sdk.im.client.core.notice.GroupUserStateNotice;
import sdk.im.client.core.notice.ManagerChangeNotice;

/**
 * Answers from the groups the server knows (see LocalServer.loadGroups). Requests about an
 * unknown group, or while the connection is closed, fail with a code and a message.
 */
public class GroupManager {
    /** Notify type of a mention, as used by the offline notifications. */
    private static final int TYPE_MENTION = 16;

    private static final GroupManager instance = new GroupManager();

    private final List<WeakReference<BaseInfoListener>> baseInfoListeners = new ArrayList<>();
    private final List<WeakReference<MemberListListener>> memberListListeners = new ArrayList<>();
    private final List<WeakReference<MemberBaseInfoListener>> memberBaseInfoListeners = new ArrayList<>();
    private final List<WeakReference<IdentityListener>> identityListeners = new ArrayList<>();
    private final List<WeakReference<ManagementListener>> managementListeners = new ArrayList<>();
    private final List<WeakReference<AtNotifyListener>> atListeners = new ArrayList<>();

    private GroupManager() {
    }

    public static GroupManager getInstance() {
        return instance;
    }

    public interface BaseInfoListener {
        void onGroupBaseInfoAltered(GroupBaseInfo groupBaseInfo);
    }

    public interface MemberListListener {
        void onGroupMemberListAltered(GroupMemberListInfo memberListInfo);
    }

    public interface MemberBaseInfoListener {
        void onMemberBaseInfoAltered(MemberBaseInfo memberBaseInfo);
    }

    public interface IdentityListener {
        void onIdentityChanged(MemberIdentityInfo memberIdentityInfo);
    }

    public interface ManagementListener {
        void onGroupManagementAltered(GroupManagementInfo groupManagementInfo);
    }

    public interface AtNotifyListener {
        void onAtNotify(AtNotifyMessage message);
    }

    public void addBaseInfoListener(BaseInfoListener listener) {
        ListenerUtils.addListener(baseInfoListeners, listener);
    }

    public void addMemberListListener(MemberListListener listener) {
        ListenerUtils.addListener(memberListListeners, listener);
    }

    public void addMemberBaseInfoListener(MemberBaseInfoListener listener) {
        ListenerUtils.addListener(memberBaseInfoListeners, listener);
    }

    public void addIdentityListener(IdentityListener listener) {
        ListenerUtils.addListener(identityListeners, listener);
    }

    public void addManagementListener(ManagementListener listener) {
        ListenerUtils.addListener(managementListeners, listener);
    }

    public void addAtListener(AtNotifyListener listener) {
        ListenerUtils.addListener(atListeners, listener);
    }

    /**
     * Hands a group notice that the server sends (see LocalServer's group events) to the listeners
     * of its kind.
     */
    public void deliver(Object notice) {
        if (notice instanceof GroupMembersNotice) {
            final GroupMemberListInfo info = GroupMemberListInfo.from((GroupMembersNotice) notice);
            ListenerUtils.notifyListeners(memberListListeners, l -> l.onGroupMemberListAltered(info));
        } else if (notice instanceof GroupDetailNotice) {
            final GroupBaseInfo info = GroupBaseInfo.from((GroupDetailNotice) notice);
            ListenerUtils.notifyListeners(baseInfoListeners, l -> l.onGroupBaseInfoAltered(info));
        } else if (notice instanceof GroupUserNotice) {
            final MemberBaseInfo info = MemberBaseInfo.from((GroupUserNotice) notice);
            ListenerUtils.notifyListeners(memberBaseInfoListeners, l -> l.onMemberBaseInfoAltered(info));
        } else if (notice instanceof GroupUserStateNotice) {
            final MemberIdentityInfo info = MemberIdentityInfo.from((GroupUserStateNotice) notice);
            ListenerUtils.notifyListeners(identityListeners, l -> l.onIdentityChanged(info));
        } else if (notice instanceof ManagerChangeNotice) {
            final GroupManagementInfo info = GroupManagementInfo.from((ManagerChangeNotice) notice);
            ListenerUtils.notifyListeners(managementListeners, l -> l.onGroupManagementAltered(info));
        }
    }

    private static boolean offline(ModelCallback callback) {
        if (ConnectionClient.getInstance().isConnected()) {
            return false;
        }
        if (callback != null) {
            callback.onFailed(-4, "Server is down");
        }
        return true;
    }

    public void queryGroupInfo(int imId, int groupId, ModelCallback callback) {
        if (offline(callback)) return;
        LocalServer.Group group = LocalServer.getInstance().group(groupId);
        if (callback == null) return;
        if (group == null) {
            callback.onFailed(1, "Group not found");
            return;
        }
        GroupInfoProto proto = GroupInfoProto.newBuilder()
                .setUserId(imId)
                .setGroupId(groupId)
                .setGroupDescription(group.description)
                .build();
        callback.onSuccess(new GroupInfoModel(proto));
    }

    public void quitGroup(int groupId, int imId, String reason, String tel, ModelCallback callback) {
        if (offline(callback)) return;
        boolean done = LocalServer.getInstance().quitGroup(groupId, imId);
        if (callback != null) {
            callback.onSuccess(new ResultModel(done));
        }
    }

    public void updateMemberNickName(int groupId, int imId, String nickName, ModelCallback callback) {
        if (offline(callback)) return;
        boolean done = LocalServer.getInstance().setNickName(groupId, imId, nickName);
        if (callback == null) return;
        if (done) {
            callback.onSuccess(new ResultModel(true));
        } else {
            callback.onFailed(1, "Not a member of the group");
        }
    }

    public void dismissGroup(int groupId, int imId, String reason, ModelCallback callback) {
        if (offline(callback)) return;
        boolean done = LocalServer.getInstance().dismissGroup(groupId, imId);
        if (callback != null) {
            callback.onSuccess(new ResultModel(done));
        }
    }

    public void updateSessionTopState(int imId, int sessionId, int topState, DataCallback<SessionTopModel> callback) {
        if (!ConnectionClient.getInstance().isConnected()) {
            if (callback != null) callback.onFailed(-4, "Server is down");
            return;
        }
        LocalServer.getInstance().setTopState(imId, sessionId, topState);
        if (callback != null) {
            callback.onSuccess(new SessionTopModel(sessionId, topState));
        }
    }

    /**
     * Sends a mention in a group. When the logged-in user is among the mentioned ids (and is not
     * the sender), the mention is delivered to the AtNotifyListeners.
     */
    public void sendAt(int groupId, String sendValue, int logicalValue, List<Integer> mentionedIds, int mentionId,
                       int creatorId, String creatorName, ErrorCallback callback) {
        if (!ConnectionClient.getInstance().isConnected()) {
            if (callback != null) callback.onError(-4, "Server is down");
            return;
        }
        LocalServer.Group group = LocalServer.getInstance().group(groupId);
        AtNotifyMessage.Builder builder = AtNotifyMessage.newBuilder()
                .setType(TYPE_MENTION)
                .setGroupId(groupId)
                .setGroupName(group == null ? "" : group.name)
                .setFromId(creatorId)
                .setFromName(creatorName)
                .setAtType(logicalValue)
                .setAtMsgId(mentionId);
        if (mentionedIds != null) {
            for (Integer id : mentionedIds) {
                if (id != null) builder.addPeerIds(id);
            }
        }
        final AtNotifyMessage message = builder.build();
        if (callback != null) {
            callback.onSuccess(new ResultModel(true));
        }
        int me = ImClient.getInstance().getLoginImId();
        if (me != creatorId && message.getPeerIds().contains(me)) {
            ListenerUtils.notifyListeners(atListeners, new ListenerUtils.Notifier<AtNotifyListener>() {
                @Override
                public void call(AtNotifyListener listener) {
                    listener.onAtNotify(message);
                }
            });
        }
    }
}
