// Stand-in for the in-house IM SDK: the IM server, run in the same process instead of over a socket.
package chat.im.sdk.base.net;

import com.chat.sdk.core.proto.ConsultMessage;
import com.chat.sdk.core.proto.ConsultMessageAck;
import com.chat.sdk.core.proto.IdPairRequest;
import com.chat.sdk.core.proto.ResultCode;
import com.chat.sdk.core.proto.SetShieldRequest;
import com.chat.sdk.core.proto.SetShieldResponse;
import com.chat.sdk.core.proto.UserForbiddenRequest;
import com.chat.sdk.core.proto.UserShieldRequest;
import com.chat.sdk.core.proto.UserShieldState;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.im.sdk.core.proto.ConsultRecord;
import com.im.sdk.core.proto.GroupAnnouncementProto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import chat.im.sdk.base.api.manager.GroupManager;
import chat.model.BaseMessageModel;
import sdk.im.client.core.notice.GroupDetailNotice;
import sdk.im.client.core.notice.GroupMembersNotice;
import sdk.im.client.core.notice.GroupUserNotice;
import sdk.im.client.core.notice.GroupUserStateNotice;
import sdk.im.client.core.notice.ManagerChangeNotice;

/**
 * Keeps everything in memory: messages numbered with increasing ids and stamped with the time in
 * seconds, per conversation (the receiver id, a peer or a group); the groups that the backend's data
 * names from the start (see {@link #loadGroups}) and those created through {@link #createGroup};
 * group announcements; shield, forbidden, session top and consult states.
 * Packets are answered by {@link #handle}; the managers of the SDK call the other methods directly.
 */
public final class LocalServer {
    private static final LocalServer instance = new LocalServer();

    private int lastMsgId;
    private final Map<Integer, List<BaseMessageModel>> conversations = new LinkedHashMap<>();
    private final List<ConsultMessage> consultMessages = new ArrayList<>();
    private final Map<Integer, Integer> forbiddenStates = new HashMap<>();
    private final Map<String, Integer> shieldStates = new HashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Map<Integer, GroupAnnouncementProto> announcements = new HashMap<>();
    private final Map<String, Integer> topStates = new HashMap<>();
    private final Map<Integer, ConsultRecord> consults = new HashMap<>();

    private LocalServer() {
        loadGroups(new File(System.getProperty("server.data", "stubs/server/data"), "im"));
    }

    /**
     * Knows the groups of the backend stand-in's data folder (the setting "server.data"), as the IM
     * server and the backend share them: each group of im/myGroups with its description from
     * im/groupPageInfo and its members (IM id and name) from im/groupMembers, each read from the
     * group's own answer (@group_id=id) where there is one, else the plain one, as the backend
     * answers. Without the data, no group is known.
     */
    private void loadGroups(File im) {
        try {
            JSONArray list = new JSONArray(read(im, "myGroups", 0));
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                int groupId = item.getInt("object_id");
                JSONArray members = new JSONArray(read(im, "groupMembers", groupId));
                Map<Integer, String> names = new LinkedHashMap<>();
                for (int j = 0; j < members.length(); j++) {
                    names.put(members.getJSONObject(j).getInt("id"), members.getJSONObject(j).getString("name"));
                }
                createGroup(groupId, item.getInt("creator_id"), item.getString("group_name"),
                        new JSONObject(read(im, "groupPageInfo", groupId)).optString("groupDesp"), names);
            }
        } catch (IOException | JSONException e) {
            groups.clear();
        }
    }

    private static String read(File im, String path, int groupId) throws IOException {
        File own = new File(im, path + "@group_id=" + groupId + ".json");
        File file = own.isFile() ? own : new File(im, path + ".json");
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    public static LocalServer getInstance() {
        return instance;
    }

    public static int now() {
        return (int) (System.currentTimeMillis() / 1000L);
    }

    private synchronized int nextMsgId() {
        return ++lastMsgId;
    }

    // ---- packets -----------------------------------------------------------------------------

    /**
     * Answers one request packet. Returns the reply body, or null when the command has no reply
     * (or is unknown).
     */
    public synchronized ByteString handle(int serviceId, int commandId, ByteString body) throws InvalidProtocolBufferException {
        if (serviceId == 12 && commandId == 2817) {
            ConsultMessage message = ConsultMessage.parseFrom(body);
            int msgId = nextMsgId();
            int created = now();
            consultMessages.add(message.toBuilder().setMsgId(msgId).setCreated(created).build());
            return ConsultMessageAck.newBuilder()
                    .setFromId(message.getFromId())
                    .setToId(message.getToId())
                    .setChanceId(message.getChanceId())
                    .setMsgId(msgId)
                    .setCreated(created)
                    .setResult(ResultCode.RESP_OK.getNumber())
                    .build().toByteString();
        }
        if (serviceId == 12 && commandId == 2818) {
            return null;
        }
        if (serviceId == 7 && commandId == 1859) {
            UserForbiddenRequest request = UserForbiddenRequest.parseFrom(body);
            Integer state = forbiddenStates.get(request.getKeyId());
            return IdPairRequest.newBuilder()
                    .setResult(ResultCode.RESP_OK.getNumber())
                    .setFirstId(request.getKeyId())
                    .setSecondId(state == null ? 0 : state)
                    .build().toByteString();
        }
        if (serviceId == 7 && commandId == 1866) {
            SetShieldRequest request = SetShieldRequest.parseFrom(body);
            shieldStates.put(request.getKeyId() + ":" + request.getUserId(), request.getState());
            return SetShieldResponse.newBuilder().setResult(ResultCode.RESP_OK.getNumber()).build().toByteString();
        }
        if (serviceId == 7 && commandId == 1868) {
            UserShieldRequest request = UserShieldRequest.parseFrom(body);
            Integer state = shieldStates.get(request.getKeyId() + ":" + request.getUserId());
            return UserShieldState.newBuilder()
                    .setResult(ResultCode.RESP_OK.getNumber())
                    .setUserId(request.getKeyId())
                    .setPeerId(request.getUserId())
                    .setState(state == null ? 0 : state)
                    .build().toByteString();
        }
        return null;
    }

    // ---- chat messages -----------------------------------------------------------------------

    /**
     * Numbers and stamps a sent message and keeps it under its receiver (peer or group).
     */
    public synchronized BaseMessageModel accept(BaseMessageModel message) {
        message.setMsgId(nextMsgId());
        message.setCreated(now());
        message.setStatus(3);
        List<BaseMessageModel> list = conversations.get(message.getToId());
        if (list == null) {
            list = new ArrayList<>();
            conversations.put(message.getToId(), list);
        }
        list.add(message);
        return message;
    }

    /**
     * Messages kept for a peer or group, oldest first.
     */
    public synchronized List<BaseMessageModel> history(int peerId) {
        List<BaseMessageModel> list = conversations.get(peerId);
        return list == null ? Collections.<BaseMessageModel>emptyList() : new ArrayList<>(list);
    }

    /**
     * Ids of the peers and groups that have messages, in the order of their first message.
     */
    public synchronized List<Integer> sessions() {
        return new ArrayList<>(conversations.keySet());
    }

    public synchronized List<ConsultMessage> consultMessages() {
        return new ArrayList<>(consultMessages);
    }

    public synchronized void setForbiddenState(int userId, int state) {
        forbiddenStates.put(userId, state);
    }

    // ---- groups ------------------------------------------------------------------------------

    public static final class Group {
        public final int groupId;
        public final int creatorId;
        public String name;
        public String description;
        public final Map<Integer, String> members = new LinkedHashMap<>();

        Group(int groupId, int creatorId, String name, String description) {
            this.groupId = groupId;
            this.creatorId = creatorId;
            this.name = name;
            this.description = description;
        }
    }

    /**
     * Creates a group; the creator is its first member.
     */
    public synchronized Group createGroup(int groupId, int creatorId, String name, String description, Map<Integer, String> members) {
        Group group = new Group(groupId, creatorId, name, description);
        group.members.put(creatorId, "");
        if (members != null) {
            group.members.putAll(members);
        }
        groups.put(groupId, group);
        return group;
    }

    public synchronized Group group(int groupId) {
        return groups.get(groupId);
    }

    public synchronized boolean quitGroup(int groupId, int userId) {
        Group group = groups.get(groupId);
        String name = group == null ? null : group.members.remove(userId);
        if (name == null) {
            return false;
        }
        GroupManager.getInstance().deliver(GroupMembersNotice.newBuilder().setType(NOTICE_QUIT)
                .setGroupId(groupId).setCreatorId(userId).addUserIds(userId).addUserNames(name).build());
        return true;
    }

    /**
     * Only the creator may dismiss a group.
     */
    public synchronized boolean dismissGroup(int groupId, int userId) {
        Group group = groups.get(groupId);
        if (group == null || group.creatorId != userId) {
            return false;
        }
        groups.remove(groupId);
        announcements.remove(groupId);
        GroupMembersNotice.Builder notice = GroupMembersNotice.newBuilder().setType(NOTICE_DISMISS)
                .setGroupId(groupId).setCreatorId(userId);
        for (Map.Entry<Integer, String> member : group.members.entrySet()) {
            notice.addUserIds(member.getKey()).addUserNames(member.getValue());
        }
        GroupManager.getInstance().deliver(notice.build());
        return true;
    }

    public synchronized boolean setNickName(int groupId, int userId, String nickName) {
        Group group = groups.get(groupId);
        if (group == null || !group.members.containsKey(userId)) {
            return false;
        }
        group.members.put(userId, nickName);
        GroupManager.getInstance().deliver(GroupUserNotice.newBuilder().setType(NOTICE_MEMBER_INFO)
                .setGroupId(groupId).setCreatorId(userId).setUserId(userId).setName(nickName).build());
        return true;
    }

    // ---- group events that an owner or manager causes; each reaches the members as a notice ---

    /** Notice types, as the group notice handlers of the app number them. */
    public static final int NOTICE_INVITE = 0, NOTICE_KICK = 1, NOTICE_QUIT = 4, NOTICE_DISMISS = 5,
            NOTICE_INFO = 6, NOTICE_MEMBER_FORBID = 7, NOTICE_IDENTITY = 8, NOTICE_MEMBER_INFO = 9,
            NOTICE_GROUP_FORBID = 10, NOTICE_OWNER = 15;

    public synchronized void inviteMembers(int groupId, int creatorId, Map<Integer, String> members) {
        Group group = groups.get(groupId);
        if (group == null) return;
        group.members.putAll(members);
        GroupManager.getInstance().deliver(membersNotice(NOTICE_INVITE, groupId, creatorId, members));
    }

    public synchronized void kickMembers(int groupId, int creatorId, List<Integer> userIds) {
        Group group = groups.get(groupId);
        if (group == null) return;
        Map<Integer, String> kicked = new LinkedHashMap<>();
        for (Integer id : userIds) {
            String name = group.members.remove(id);
            if (name != null) kicked.put(id, name);
        }
        GroupManager.getInstance().deliver(membersNotice(NOTICE_KICK, groupId, creatorId, kicked));
    }

    public synchronized void updateGroupInfo(int groupId, int creatorId, String name, String description) {
        Group group = groups.get(groupId);
        if (group == null) return;
        group.name = name;
        group.description = description;
        GroupManager.getInstance().deliver(GroupDetailNotice.newBuilder().setType(NOTICE_INFO).setGroupId(groupId)
                .setCreatorId(creatorId).setGroupName(name).setGroupDesc(description).build());
    }

    /** Forbidden states in the notices, as the app's handlers read them. */
    public static final int FORBIDDEN = 2, NOT_FORBIDDEN = 1;

    /** Mutes or unmutes the whole group. */
    public synchronized void setGroupForbidden(int groupId, int creatorId, boolean forbidden) {
        if (groups.get(groupId) == null) return;
        GroupManager.getInstance().deliver(GroupDetailNotice.newBuilder().setType(NOTICE_GROUP_FORBID)
                .setGroupId(groupId).setCreatorId(creatorId).setForbidden(forbidden ? FORBIDDEN : NOT_FORBIDDEN).build());
    }

    /** Mutes or unmutes one member. */
    public synchronized void setMemberForbidden(int groupId, int creatorId, int userId, boolean forbidden) {
        Group group = groups.get(groupId);
        if (group == null || !group.members.containsKey(userId)) return;
        GroupManager.getInstance().deliver(GroupUserNotice.newBuilder().setType(NOTICE_MEMBER_FORBID)
                .setGroupId(groupId).setCreatorId(creatorId).setUserId(userId)
                .setName(group.members.get(userId)).setForbidden(forbidden ? FORBIDDEN : NOT_FORBIDDEN).build());
    }

    /** Gives a member a role (degree). */
    public synchronized void setIdentity(int groupId, int creatorId, int userId, int degree) {
        Group group = groups.get(groupId);
        if (group == null || !group.members.containsKey(userId)) return;
        GroupManager.getInstance().deliver(GroupUserStateNotice.newBuilder().setType(NOTICE_IDENTITY)
                .setGroupId(groupId).setCreatorId(creatorId).setUserId(userId)
                .setUserName(group.members.get(userId)).setDegree(degree).build());
    }

    public synchronized void changeOwner(int groupId, int creatorId, int newManagerId) {
        Group group = groups.get(groupId);
        if (group == null || !group.members.containsKey(newManagerId)) return;
        GroupManager.getInstance().deliver(ManagerChangeNotice.newBuilder().setType(NOTICE_OWNER)
                .setGroupId(groupId).setCreatorId(creatorId).setCreatorName(group.members.get(creatorId))
                .setGroupName(group.name).setNewManagerId(newManagerId)
                .setNewManagerName(group.members.get(newManagerId)).build());
    }

    private static GroupMembersNotice membersNotice(int type, int groupId, int creatorId, Map<Integer, String> members) {
        GroupMembersNotice.Builder notice = GroupMembersNotice.newBuilder().setType(type).setGroupId(groupId)
                .setCreatorId(creatorId);
        for (Map.Entry<Integer, String> member : members.entrySet()) {
            notice.addUserIds(member.getKey()).addUserNames(member.getValue());
        }
        return notice.build();
    }

    public synchronized GroupAnnouncementProto publishAnnouncement(int groupId, int userId, String content) {
        Group group = groups.get(groupId);
        GroupAnnouncementProto announcement = GroupAnnouncementProto.newBuilder()
                .setGroupId(groupId)
                .setUserId(userId)
                .setAnnouncement(content)
                .setCreatorName(group == null ? "" : nonNull(group.members.get(userId)))
                .setGroupName(group == null ? "" : nonNull(group.name))
                .setUpdateTime(System.currentTimeMillis())
                .build();
        announcements.put(groupId, announcement);
        return announcement;
    }

    public synchronized GroupAnnouncementProto announcement(int groupId) {
        return announcements.get(groupId);
    }

    public synchronized boolean deleteAnnouncement(int groupId) {
        return announcements.remove(groupId) != null;
    }

    public synchronized void setTopState(int userId, int sessionId, int topState) {
        topStates.put(userId + ":" + sessionId, topState);
    }

    // ---- consults ----------------------------------------------------------------------------

    /**
     * The consult of an order; an order without one gets a record in state 0.
     */
    public synchronized ConsultRecord consult(int studentId, int orderId, int service) {
        ConsultRecord record = consults.get(orderId);
        if (record == null) {
            record = ConsultRecord.newBuilder()
                    .setStudentId(studentId)
                    .setOrderId(orderId)
                    .setService(service)
                    .build();
            consults.put(orderId, record);
        }
        return record;
    }

    /**
     * Puts the consult of an order in the waiting queue, as the server does while no teacher is
     * free: state 3 with the number of people waiting.
     */
    public synchronized void queue(int studentId, int orderId, int service, int queueCnt) {
        consults.put(orderId, consult(studentId, orderId, service).toBuilder().setState(3).setQueueCnt(queueCnt).build());
    }

    /**
     * Gives the consult of an order a teacher, as the server does once one takes it: state 2,
     * consult status 2 (talking).
     */
    public synchronized void talk(int studentId, int orderId, int service, int consultId, int teacherId) {
        consults.put(orderId, consult(studentId, orderId, service).toBuilder().setState(2).setConsultStatus(2)
                .setConsultId(consultId).setTeacherId(teacherId).setTeacherIdentity(2).setQueueCnt(0).build());
    }

    public synchronized boolean cancelQueue(int orderId) {
        ConsultRecord record = consults.get(orderId);
        if (record != null) {
            consults.put(orderId, record.toBuilder().setQueueCnt(0).build());
        }
        return true;
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }
}
