/*
 * Wraps the greenDAO DaoSession returned by DatabaseManager in static reads and writes for chat
 * data: groups, members, users, messages and their extras, offline entries, sessions, bulletins,
 * warnings and consult FAQ rows. Most methods fetch the DaoSession on each call and bail out with
 * null, false or nothing when it is absent. Most also catch DAO exceptions, printing the trace and
 * falling back to the same value. Message lookups scoped to a chat filter MessageType by the
 * ChatType ordinal, then narrow by one of three things: ToImId, a two-way sender and receiver pair
 * built with the current IM user id from SimpleImManager, or OrderId. Session writes end in
 * notifySessionChanged so that observers of the session list reload.
 */
package com.bradaria.message.chat.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bradaria.app.ConsultFaqEntityDao;
import com.bradaria.app.DaoSession;
import com.bradaria.app.GroupBulletinEntityDao;
import com.bradaria.app.GroupEntityDao;
import com.bradaria.app.GroupMemberEntityDao;
import com.bradaria.app.MessageEntityDao;
import com.bradaria.app.MessageWarnEntityDao;
import com.bradaria.app.OffLineEntityDao;
import com.bradaria.app.SessionEntityDao;
import com.bradaria.app.UserInfoEntityDao;
import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.greendao.imentity.ChatMessageEntity;
import com.bradaria.core.greendao.imentity.ConsultFaqEntity;
import com.bradaria.core.greendao.imentity.GroupBulletinEntity;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.MessageExtraEntity;
import com.bradaria.core.greendao.imentity.MessageWarnEntity;
import com.bradaria.core.greendao.imentity.OffLineEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;
import com.bradaria.core.utils.ListUtils;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.message.R;
import com.bradaria.message.handler.MessageUtils;
import com.bradaria.message.role.GroupRole;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.provider.SessionListProvider;

import chat.model.BaseConsultMsgModel;
import chat.model.BaseMessageModel;
import common.lib.android.base.utils.CollectionUtils;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Holds no fields and every member is static, so the only shared state is the database behind
 * DatabaseManager and the current IM user id read from SimpleImManager at call time. Several
 * methods build on each other: saveSessionWithMessage falls back to refreshSessionForMessage, and
 * deleteGroupMembers goes through removeGroupMembers.
 */
public class ChatDbHelper {
    /**
     * Upserts one group row: insertOrReplace overwrites a stored row with the same primary key. A
     * null group or a missing DaoSession returns false before any write.
     */
    public static boolean insertGroup(Context context,GroupEntity group){
        if(group == null) return false;
        boolean result = false;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return result;
        try {
            // true only when insertOrReplace returns something other than -1L. An exception leaves the result
            // false, as in the other save methods.
            result = daoSession.getGroupEntityDao().insertOrReplace(group) != -1L;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Loads every member row whose GroupId equals groupId, in no declared order. Returns null when
     * the DaoSession is missing or the query throws; otherwise it returns the list as the query
     * produced it, which can be empty. querySortedGroupMembers is the ordered variant.
     */
    public static List<GroupMemberEntity> queryGroupMembers(Context context,int groupId){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        List<GroupMemberEntity> list = null;
        try {
            QueryBuilder<GroupMemberEntity> query = daoSession.getGroupMemberEntityDao().queryBuilder();
            query.where(GroupMemberEntityDao.Properties.GroupId.eq(groupId));
            list = query.list();
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Returns the groups whose GroupStatus column is 1, unordered. As with the other list queries,
     * a missing session or a thrown exception gives null.
     */
    public static List<GroupEntity> queryNormalGroups(Context context){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        List<GroupEntity> list = null;
        try {
            QueryBuilder<GroupEntity> query = daoSession.getGroupEntityDao().queryBuilder();
            query.where(GroupEntityDao.Properties.GroupStatus.eq(1));
            list = query.list();
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Looks up by the MessageId column, not the primary key. unique() gives null when nothing
     * matches. If two rows share the id, greenDAO throws, and the catch turns that into null as
     * well.
     */
    public static MessageEntity queryMessageById(Context context,long messageId){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        MessageEntity entity = null;
        try {
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
            query.where(MessageEntityDao.Properties.MessageId.eq(messageId));
            entity = query.unique();
        }catch (Exception e){
            e.printStackTrace();
        }
        return entity;
    }
    /**
     * Writes the whole list in one transaction through insertOrReplaceInTx, so rows with matching
     * keys are overwritten and new ones are added. An empty list returns before the DaoSession is
     * fetched.
     */
    public static void updateGroups(Context context,List<GroupEntity> groups){
        if(CollectionUtils.isEmpty(groups)) return;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return;
        try {
            daoSession.getGroupEntityDao().insertOrReplaceInTx(groups);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Matches the GroupId column and returns the single row or null; more than one match throws
     * inside unique() and also ends as null. queryGroupLastMessage depends on this lookup to find
     * the owner IM id.
     */
    public static GroupEntity queryGroupById(Context context,long groupId){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        GroupEntity group = null;
        try {
            QueryBuilder<GroupEntity> query = daoSession.getGroupEntityDao().queryBuilder();
            query.where(GroupEntityDao.Properties.GroupId.eq(groupId));
            group = query.unique();
        }catch (Exception e){
            e.printStackTrace();
        }
        return group;
    }
    /**
     * Finds a user by the UserId column. queryUserByImId is the counterpart keyed on UserImId; the
     * two ids are different columns and are not interchangeable here.
     */
    public static UserInfoEntity queryUserById(Context context,long userId){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        UserInfoEntity entity = null;
        try {
            QueryBuilder<UserInfoEntity> queryBuilder = daoSession.getUserInfoEntityDao().queryBuilder();
            queryBuilder.where(UserInfoEntityDao.Properties.UserId.eq(userId));
             entity = queryBuilder.unique();
        }catch (Exception e){
            e.printStackTrace();
        }
        return entity;
    }
    /**
     * Deletes the stored member rows that match the given members' IM ids in one group. The delete
     * uses freshly queried rows rather than the passed objects, so the keys come from the
     * database.
     */
    public static void removeGroupMembers(Context context,List<GroupMemberEntity> members){
        if(CollectionUtils.isEmpty(members)) return ;
        // Duplicate ids do no harm, since the IN condition matches each stored row once.
        List<Integer> ids = new ArrayList<>();
        for(GroupMemberEntity entity : members){
            if(entity == null) continue;
            ids.add(entity.getUserImId());
        }
        // The first element's group id is used as the group for the lookup. All members must therefore
        // belong to one group, and the first element must be non-null; null entries after it are
        // skipped. Only rows already stored for those IM ids are passed on.
        List<GroupMemberEntity> list = queryGroupMembersByImIds(context,members.get(0).getGroupId(),ids);
        if(CollectionUtils.isEmpty(list)) return ;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return;
        try {
            daoSession.getGroupMemberEntityDao().deleteInTx(list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Deletes by primary key, passing groupId as the key value, whereas queryGroupById filters on
     * the GroupId column. The two refer to the same row only when the group's key equals its group
     * id. Deleting a key with no row simply removes nothing.
     */
    public static void removeGroup(Context context,long groupId){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return;
        try {
            daoSession.getGroupEntityDao().deleteByKey(Long.valueOf(groupId));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Batch upsert of message extras in one transaction; an empty list does nothing.
     * saveChatMessages calls this after saveMessages, and saveMessageExtra is the single-row form.
     */
    public static void saveMessageExtras(Context context,List<MessageExtraEntity> list){
        if(CollectionUtils.isEmpty(list)){
            return ;
        }
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return ;

        try {
            daoSession.getMessageExtraEntityDao().insertOrReplaceInTx(list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Batch upsert of messages in one transaction, replacing rows with matching keys. An empty
     * list returns before the DaoSession is fetched.
     */
    public static void saveMessages(Context context,List<MessageEntity> list){
        if(CollectionUtils.isEmpty(list)){
            return ;
        }
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null){
            return ;
        }
        try {
            daoSession.getMessageEntityDao().insertOrReplaceInTx(list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Stores offline entries in one transaction with insertOrReplace semantics.
     * deleteOffLineMessages and deleteOffLineEntity remove them again, and queryOffLineMessages
     * reads them back by session and chat type.
     */
    public static void saveOffLineMessages(Context context,List<OffLineEntity> offLineEntities){
        if(CollectionUtils.isEmpty(offLineEntities)){
            return ;
        }
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return ;
        try {
            daoSession.getOffLineEntityDao().insertOrReplaceInTx(offLineEntities);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Converts each entry into a MessageEntity and, when MessageUtils builds one, a
     * MessageExtraEntity, then saves messages and extras in two batch writes. The input entries
     * are changed as well: their content is replaced by a digest text, so a caller reading the
     * list afterwards sees digests rather than raw content.
     */
    public static void saveChatMessages(Context context,List<ChatMessageEntity> list){
        if(CollectionUtils.isEmpty(list)) return ;
        List<MessageEntity> messages = new ArrayList<>();
        List<MessageExtraEntity> extraEntities = new ArrayList<>();
        MessageEntity messageEntity = null;
        MessageExtraEntity messageExtraEntity = null;

        // Each element is dereferenced for its content before anything else, and this method has
        // no catch of its own, so every element must be non-null.
        for(ChatMessageEntity entity : list){
            // Entries with empty content are skipped entirely: no message and no extra is built for
            // them.
            if(TextUtils.isEmpty(entity.getContent()))
            {
                continue;
            }
            // A fresh MessageEntity is made per entry. The two variables declared before the loop
            // only carry the current pass's objects, and each object is added to its list before
            // the next pass.
            messageEntity = new MessageEntity();
            messageEntity.setMessageId(entity.getMessageId());
            messageEntity.setToImId(entity.getTargetId());
            messageEntity.setContent(entity.getContent());
            messageEntity.setIsRead(entity.getIsRead());
            // The ":000" suffix is appended to the create time as is, so "10:15:30" is stored as
            // "10:15:30:000".
            messageEntity.setMessageTime(entity.getCreateTime() + ":000");
            // 3 is only the default. The branch for a message flag of "3" below replaces it with 4.
            messageEntity.setSendStatus(3);
            // For single chats, an entry whose sender equals its target is a message from the
            // peer: with target 42 and sender 42, From becomes 42 and To becomes the current
            // user's IM id. With sender 7 and target 42, From is 7 and To stays 42. Group entries
            // take From from the sender and keep To as the target.
            if(entity.getChatType() == ChatType.SINGLE.ordinal()){
                if(entity.getSenderId() == entity.getTargetId()){
                    messageEntity.setToImId(SimpleImManager.getInstance().getImUserId());
                    messageEntity.setFromImId(entity.getTargetId());
                }else{
                    messageEntity.setFromImId(entity.getSenderId());
                }
            }else {
                messageEntity.setFromImId(entity.getSenderId());
            }
            messageEntity.setContentType(entity.getContentType());
            // Message type and chat type receive the same value, the entry's chat type. The
            // chat-scoped queries in this class filter on MessageType.
            messageEntity.setMessageType(entity.getChatType());
            messageEntity.setChatType(entity.getChatType());
            messageEntity.setSenderName(entity.getSenderName());
            messageEntity.setGroupIdentity(entity.getGroupIdentity());
            messageEntity.setFromIdentity(entity.getFromIdentity());
            // Both parses share one try. A non-numeric identity text leaves the identity set just
            // above, and it also skips the group identity parse. An empty string maps to 0.
            try {
                if(TextUtils.isEmpty(entity.getFromIdentityText()))
                    messageEntity.setFromIdentity(0);
                else
                    messageEntity.setFromIdentity(Integer.parseInt(entity.getFromIdentityText()));
                if(TextUtils.isEmpty(entity.getGroupIdentityText()))
                    messageEntity.setGroupIdentity(0);
                else
                    messageEntity.setGroupIdentity(Integer.parseInt(entity.getGroupIdentityText()));
            }catch (NumberFormatException e){
                e.printStackTrace();
            }
            // The extra is built from the raw content with false as the last argument, while
            // buildMessageEntity passes true. When an extra is produced, it is both queued for
            // saving and attached to the message. The entry's content is then swapped for a digest
            // built from the sender's id and name.
            messageExtraEntity = MessageUtils.buildMessageExtra(context,entity.getContent(),entity.getMessageId(),entity.getContentType(),false);
            if(messageExtraEntity != null){
                extraEntities.add(messageExtraEntity);
                messageEntity.setMessageExtra(messageExtraEntity);
                String session_content = MessageUtils.getMessageDigest(context,entity.getSenderId(),entity.getContentType(),entity.getContent(),entity.getSenderName());
                entity.setContent(session_content);
            }
            // Runs after the extra step, so when the flag is "3" this text replaces the one just
            // written into entity. The message is also switched to content type 13 and status 4.
            if(TextUtils.equals(entity.getMessageFlag(),String.valueOf(3))){
                // This digest is computed from messageEntity's content, which still holds the raw
                // text, not the digest written into entity above. The from id and sender name are
                // the message's own, taken after the single-chat swap.
                String pb_order_tips = MessageUtils.getMessageDigest(context,messageEntity.getFromImId(), 13, messageEntity.getContent(), messageEntity.getSenderName());
                messageEntity.setContentType(13);
                messageEntity.setContent(pb_order_tips);
                messageEntity.setSendStatus(4);
                entity.setContent(pb_order_tips);
            }
            // Messages without an extra are still saved; only the empty-content check at the top
            // of the loop drops an entry.
            messages.add(messageEntity);
        }
        // Messages are written before extras, in two separate transactions, so an exception in the
        // second write leaves the first in place. Either call returns early on an empty list.
        saveMessages(context,messages);
        saveMessageExtras(context,extraEntities);
    }
    /**
     * Batch upsert of user rows in one transaction; saveUserInfo is the single-row form.
     */
    public static void saveUserInfos(Context context,List<UserInfoEntity> list){
        if(CollectionUtils.isEmpty(list)) return ;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null){
            return ;
        }
        try {
            daoSession.getUserInfoEntityDao().insertOrReplaceInTx(list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Merges each incoming session with its stored row, looked up by SessionId, then writes the
     * whole batch in one transaction. The incoming objects are modified in place, so the caller's
     * list carries the merged counts and keys afterwards.
     */
    public static void updateSessions(Context context,List<SessionEntity> list){
        if(CollectionUtils.isEmpty(list))  return ;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return ;
        SessionEntity result_entity = null;
        QueryBuilder<SessionEntity> query = daoSession.getSessionEntityDao().queryBuilder();
        query.where(SessionEntityDao.Properties.SessionId.eq(list.get(0).getSessionId()));
        // Building the Query once lets setParameter rebind the value for each element. The seed
        // value needs a first element, which the empty check above guarantees.
        Query<SessionEntity> queryBuilder = query.build();
        try {
            for(SessionEntity sessionEntity : list){
                // queryBuilder is built once and seeded with the first element's session id. Each pass
                // sets parameter 0 to that element's session id, so one compiled query serves the whole
                // batch.
                result_entity = queryBuilder.setParameter(0,sessionEntity.getSessionId()).unique();
                if(result_entity != null){
                    // The incoming unread count is added to the stored one: 2 stored plus 3 incoming saves
                    // 5. The stored top state replaces the incoming value. Observers are notified once,
                    // after the batch write.
                    sessionEntity.setUnreadCount(sessionEntity.getUnreadCount() + result_entity.getUnreadCount());
                    sessionEntity.setTopState(result_entity.getTopState());
                    // The stored row's key, so the batch write replaces it rather than adding a second row.
                    sessionEntity.setId(result_entity.getId());
                }
            }
            daoSession.getSessionEntityDao().insertOrReplaceInTx(list);
            notifySessionChanged(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the group's members sorted ascending on the GroupRole column in SQL. With
     * selfRequired false, the current IM user's row is filtered out, so the result lists only the
     * others.
     */
    public static List<GroupMemberEntity> queryGroupMembersForRole(Context context,int groupId,boolean selfRequired){
        System.currentTimeMillis();
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        List<GroupMemberEntity> list = null;
        try {
            QueryBuilder<GroupMemberEntity> query = daoSession.getGroupMemberEntityDao().queryBuilder();
            query.where(GroupMemberEntityDao.Properties.GroupId.eq(groupId));
            if(!selfRequired){
                query.where(GroupMemberEntityDao.Properties.UserImId.notEq(SimpleImManager.getInstance().getImUserId()));
            }
            query.orderAsc(GroupMemberEntityDao.Properties.GroupRole);
            list = query.list();
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;

    }
    /**
     * Afterwards, the rows stored for these users are the incoming objects, since anything stored
     * for them in the first member's group is removed first.
     */
    public static void deleteGroupMembers(Context context,List<GroupMemberEntity> members){
        if(CollectionUtils.isEmpty(members)) return ;
        List<Integer> ids = new ArrayList<>();
        // Every element must be non-null because the user IM id is read from each one.
        for(GroupMemberEntity entity : members){
            ids.add(entity.getUserImId());
        }
        // Stored rows matching the IM ids are handed to removeGroupMembers, which looks them up
        // again. After that, the full incoming list goes to insertOrReplaceInTx.
        List<GroupMemberEntity> list = queryGroupMembersByImIds(context,members.get(0).getGroupId(),ids);
        if(!CollectionUtils.isEmpty(list)){
            removeGroupMembers(context,list);
        }
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return ;
        try {
            daoSession.getGroupMemberEntityDao().insertOrReplaceInTx(members);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Reads a group's members and sorts them in memory with the comparator below, unlike
     * queryGroupMembersForRole, which orders in SQL. Returns null for an empty result as well as
     * for a missing session or an exception, so this method never hands back an empty list.
     */
    public static List<GroupMemberEntity> querySortedGroupMembers(Context context,int groupId){
        long starttime = System.currentTimeMillis();
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        List<GroupMemberEntity> list = null;
        try {
            QueryBuilder<GroupMemberEntity> query = daoSession.getGroupMemberEntityDao().queryBuilder();
            query.where(GroupMemberEntityDao.Properties.GroupId.eq(groupId));
            list = query.list();
            if(!ListUtils.isEmpty(list)){
                // Null entries sort last, and members with the NORMAL role come after all others.
                // The rest are ordered by ascending group role. Two NORMAL members compare equal, so the
                // stable Collections.sort keeps their query order.
                Collections.sort(list, new Comparator<GroupMemberEntity>() {
                    @Override
                    public int compare(GroupMemberEntity entity, GroupMemberEntity t1) {
                        if (entity == null && t1 == null) {
                            return 0;
                        } else if (entity == null) {
                            return 1;
                        } else if (t1 == null) {
                            return -1;
                        }
                        if (entity.getGroupRole() == GroupRole.NORMAL.getRole() && t1.getGroupRole() == GroupRole.NORMAL.getRole()) {
                            return 0;
                        } else if (entity.getGroupRole() == GroupRole.NORMAL.getRole()) {
                            return 1;
                        } else if (t1.getGroupRole() == GroupRole.NORMAL.getRole()) {
                            return -1;
                        }

                        return Integer.compare(entity.getGroupRole(), t1.getGroupRole());
                    }
                });
                String s = "list loaded members size is: \n" + list.size()
                        + "\n and total spend time: \n" + (System.currentTimeMillis() - starttime)
                        / 1000L + " s";
                return list;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Deletes the given offline entries in one transaction, using each object's key to find its
     * row.
     */
    public static void deleteOffLineMessages(Context context,List<OffLineEntity> list){
        if(CollectionUtils.isEmpty(list)) return ;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return ;
        try {
            daoSession.getOffLineEntityDao().deleteInTx(list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Both conditions are ANDed, selecting the row for one IM user in one group. saveGroupMember
     * uses this to find a stored duplicate before inserting.
     */
    public static GroupMemberEntity queryGroupMember(Context context,int groupId,int imUserId){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        GroupMemberEntity entity = null;
        try {
            QueryBuilder<GroupMemberEntity> query = daoSession.getGroupMemberEntityDao().queryBuilder();
            query.where(GroupMemberEntityDao.Properties.UserImId.eq(imUserId));
            query.where(GroupMemberEntityDao.Properties.GroupId.eq(groupId));
            entity = query.unique();
        }catch (Exception e){
            e.printStackTrace();
        }
        return entity;
    }
    /**
     * Returns the message with the highest MessageId among rows of this message type and order
     * whose SendStatus is 3. Ordering and the limit run in SQL, so at most one row is loaded.
     * Example: if ids 50, 51 and 53 match, 53 comes back.
     */
    public static MessageEntity queryMessageByTypeAndOrder(Context context,int messageType,int orderId){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        try{
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
            query.where(MessageEntityDao.Properties.MessageType.eq(messageType));
            query.where(MessageEntityDao.Properties.OrderId.eq(orderId));
            query.where(MessageEntityDao.Properties.SendStatus.eq(3));
            query.orderDesc(MessageEntityDao.Properties.MessageId);
            query.limit(1);
            List<MessageEntity> list = query.list();
            if(!ListUtils.isEmpty(list)){
                return list.get(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Picks the message with the greatest MessageTime among messages of this order sent to the
     * current IM user. The column is compared as text, so "greatest" is string order, which
     * follows time order only when every stored time has the same fixed-width format.
     */
    public static MessageEntity queryLatestMessageByOrderId(Context context,int orderId){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        try{
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
            query.where(MessageEntityDao.Properties.OrderId.eq(orderId));
            query.where(MessageEntityDao.Properties.ToImId.eq(SimpleImManager.getInstance().getImUserId()));
            query.orderDesc(MessageEntityDao.Properties.MessageTime);
            query.limit(1);
            List<MessageEntity> list = query.list();
            if(!ListUtils.isEmpty(list)){
                return list.get(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Batch upsert of member rows in one transaction. Unlike deleteGroupMembers, nothing is
     * removed first, so stored rows whose keys differ from the incoming ones remain.
     */
    public static void updateGroupMembers(Context context,List<GroupMemberEntity> entityList){
        if(CollectionUtils.isEmpty(entityList)) return ;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return ;
        try {
            daoSession.getGroupMemberEntityDao().insertOrReplaceInTx(entityList);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * With no stored session, a new one is built from the message by refreshSessionForMessage.
     * Otherwise the stored session is updated in place, and its unread count is left unchanged.
     */
    public static boolean saveSessionWithMessage(Context context,MessageEntity messageEntity){
        if(messageEntity == null) return false;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return false;
        // MessageUtils.getConversationId picks the session id for the message, and
        // querySessionById loads that row.
        SessionEntity _entity = querySessionForMessage(context, messageEntity);
        if(_entity == null){
            return refreshSessionForMessage(context, messageEntity);
        }else{
            // content type 14 never updates the session, type 13 only when it matches the session
            if (messageEntity.getContentType() == 14
                    || (messageEntity.getContentType() == 13 && _entity.getLastMessageId() != messageEntity.getMessageId())) {
                return false;
            }
                // The message id, time and content are copied onto the stored session before the write.
                // notifySessionChanged fires only when insertOrReplace does not return -1.
                _entity.setLastMessageId(messageEntity.getMessageId());
                _entity.setLastMessageTime(messageEntity.getMessageTime());
                _entity.setLastContent(messageEntity.getContent());
                try {
                    if (daoSession.getSessionEntityDao().insertOrReplace(_entity) != -1L) {
                        notifySessionChanged(context);
                        return true;
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
        }
        return false;
    }
    /**
     * Finds a user by the UserImId column. unique() gives null on no match and, through the catch,
     * on several matches.
     */
    public static UserInfoEntity queryUserByImId(Context context,long imId){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        UserInfoEntity entity = null;
        try {
            QueryBuilder<UserInfoEntity> queryBuilder = daoSession.getUserInfoEntityDao().queryBuilder();
            queryBuilder.where(UserInfoEntityDao.Properties.UserImId.eq(imId));
            entity = queryBuilder.unique();
        }catch (Exception e){
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Returns members of one group whose UserImId is in the id list, with the two conditions
     * ANDed. removeGroupMembers and deleteGroupMembers use it to turn incoming members into their
     * stored rows.
     */
    public static List<GroupMemberEntity> queryGroupMembersByImIds(Context context,int groupId,List<Integer> list){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        List<GroupMemberEntity> groupMemberEntityList = null;
        try {
            QueryBuilder<GroupMemberEntity> query = daoSession.getGroupMemberEntityDao().queryBuilder();
            query.where(GroupMemberEntityDao.Properties.UserImId.in(list));
            query.where(GroupMemberEntityDao.Properties.GroupId.eq(groupId));
            groupMemberEntityList = query.list();
        }catch (Exception e){
            e.printStackTrace();
        }
        return groupMemberEntityList;
    }

    public static boolean saveGroupMember(Context context,GroupMemberEntity member){
        if(member == null) return false;
        boolean result = false;
        // Any stored row with the same group id and user IM id is deleted before the insert, so a repeated save
        // leaves one row for that pair.
        GroupMemberEntity _result = queryGroupMember(context,member.getGroupId(),member.getUserImId());
        if(_result != null){
            deleteGroupMember(context,_result);
        }
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return result;
        try {
            // Returns true unless insertOrReplace yields -1 or throws; the long row id is compared
            // with the int -1 after widening.
            result = daoSession.getGroupMemberEntityDao().insertOrReplace(member) != -1;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Rows are not removed: each match gets send status 1 and is written back. Only rows with SendStatus 2
     * are touched. Types other than the four listed get no target condition, so every SendStatus 2
     * message of that type matches.
     */
    public static void deleteMessage(Context context,ChatType chatType,long targetId){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return ;

        try {
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
            // MessageType holds ChatType ordinals, so reordering the ChatType constants would
            // change which stored rows this and the other chat queries match.
            query.where(MessageEntityDao.Properties.MessageType.eq(chatType.ordinal()));

            if (chatType == ChatType.SINGLE || chatType == ChatType.GROUP) {
                query.where(MessageEntityDao.Properties.ToImId.eq(targetId));
            } else if (chatType == ChatType.TEACHER || chatType == ChatType.REFUND) {
                query.where(MessageEntityDao.Properties.OrderId.eq(targetId));
            }
            query.where(MessageEntityDao.Properties.SendStatus.eq(2));
            List<MessageEntity> dataSource = query.list();
            if (CollectionUtils.isEmpty(dataSource)) {
                // no message data
                return;
            }
            // The status change is applied to the loaded objects, which are then written back in
            // one batch; the rows keep their keys.
            for (MessageEntity entity : dataSource) {
                entity.setSendStatus(1);
            }
            daoSession.getMessageEntityDao().insertOrReplaceInTx(dataSource);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Deletes the stored rows with the message id of the given message.
     */
    public static void deleteMessage(Context context, MessageEntity message) {
        if (message == null) return;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if (daoSession == null) return;
        try {
            // The bulk delete leaves any entity objects the session has already cached attached,
            // unlike delete(entity) used elsewhere in this class.
            daoSession.getMessageEntityDao().queryBuilder()
                    .where(MessageEntityDao.Properties.MessageId.eq(message.getMessageId()))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Upserts the full entity, so every column is taken from the passed object, not only the
     * changed ones. Returns false for null input, a missing session, a -1 result or an exception.
     */
    public static boolean updateMessage(Context context,MessageEntity entity){
        if(entity == null) return false;
        boolean result = false;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return result;
        try {
            result = daoSession.getMessageEntityDao().insertOrReplace(entity) != -1;
        }catch (Exception e){
            e.printStackTrace();
            String str = "===================" + e.toString();
        }
        return result;
    }

    public static MessageEntity queryGroupLastMessage(Context context,long groupId){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;

        // Returns null when the group is not stored locally, because the group's owner IM id supplies one of the
        // two allowed senders.
        GroupEntity group = queryGroupById(context,groupId);
        if(group == null) return null;
        List<MessageEntity> list = null;
        try {
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
            query.where(MessageEntityDao.Properties.MessageType.eq(ChatType.GROUP.ordinal()));
            query.where(MessageEntityDao.Properties.ToImId.eq(groupId));
            // Matches messages sent either by the group owner or by the current user, with SendStatus 3
            // or 4. Only the first row of the result is returned.
            WhereCondition fromOrCondition = query.or(
                    MessageEntityDao.Properties.FromImId.eq(group.getOwnerImId())
                    ,MessageEntityDao.Properties.FromImId.eq(SimpleImManager.getInstance().getImUserId()));
            WhereCondition statusOrCondition = query.or(
                    MessageEntityDao.Properties.SendStatus.eq(3)
                    ,MessageEntityDao.Properties.SendStatus.eq(4));
            // query.and with an empty varargs array joins just the two OR groups: (owner or self)
            // AND (status 3 or 4).
            WhereCondition and = query.and(fromOrCondition,statusOrCondition,new WhereCondition[0]);
            query.where(and);
            // No limit is set, so all matches are loaded and the one with the newest MessageTime
            // text comes first.
            query.orderDesc(MessageEntityDao.Properties.MessageTime);
            list = query.list();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(!CollectionUtils.isEmpty(list)){
            return list.get(0);
        }
        return null;
    }

    /**
     * Removes one row by the entity's key; saveGroupMember passes the row it has just queried.
     */
    public static void deleteGroupMember(Context context,GroupMemberEntity member){
        if(member == null) return ;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return ;

        try {
            daoSession.getGroupMemberEntityDao().delete(member);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Loads every message of a chat with no ordering. SINGLE matches both directions: with current
     * user 7 and target 42, rows from 7 to 42 and rows from 42 to 7 both match. GROUP filters
     * ToImId, TEACHER and REFUND filter OrderId, and any other type keeps only the MessageType
     * condition.
     */
    public static List<MessageEntity> queryMessagesByType(Context context,ChatType type,long targetId){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        List<MessageEntity> list = null;
        try {
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
            query.where(MessageEntityDao.Properties.MessageType.eq(type.ordinal()));
            if(type == ChatType.SINGLE){
                int userImId = SimpleImManager.getInstance().getImUserId();
                WhereCondition userZeroCondition = query.and(MessageEntityDao.Properties.FromImId.eq(userImId)
                        ,MessageEntityDao.Properties.ToImId.eq(targetId),new WhereCondition[0]);
                WhereCondition targetZeroCondition = query.and(MessageEntityDao.Properties.FromImId.eq(targetId)
                        ,MessageEntityDao.Properties.ToImId.eq(userImId),new WhereCondition[0]);
                query.where(query.or(userZeroCondition,targetZeroCondition));
            }  else if (type == ChatType.GROUP) {
                query.where(MessageEntityDao.Properties.ToImId.eq(targetId));
            } else if (type == ChatType.TEACHER
                    || type == ChatType.REFUND) {
                query.where(MessageEntityDao.Properties.OrderId.eq(targetId));
            }
            list = query.list();
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Finds the newest message of a chat at or before startTime whose SendStatus is 3; equal times
     * fall back to the higher MessageId. SKYNET_CONSULT joins TEACHER and REFUND in the OrderId
     * branch. The query is built outside the try, so only the list() call is covered by the catch.
     */
    public static MessageEntity queryPreviousMessage(Context context,ChatType type,int startImId,String startTime){
        MessageEntity messageEntity = null;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession != null){
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
            query.where(MessageEntityDao.Properties.MessageType.eq(type.ordinal()));
            if (type == ChatType.GROUP) {
                query.where(MessageEntityDao.Properties.ToImId.eq(startImId));
            } else if (type == ChatType.SINGLE) {
                int myImUserId = SimpleImManager.getInstance().getImUserId();
                WhereCondition myOwnPreloadCondition = query.and(MessageEntityDao.Properties.FromImId.eq(myImUserId), MessageEntityDao.Properties.ToImId.eq(startImId), new WhereCondition[0]);
                WhereCondition targetPreloadCondition = query.and(MessageEntityDao.Properties.FromImId.eq(startImId), MessageEntityDao.Properties.ToImId.eq(myImUserId), new WhereCondition[0]);
                query.where(query.or(myOwnPreloadCondition, targetPreloadCondition));
            } else if (type == ChatType.TEACHER || type == ChatType.REFUND
                    || type == ChatType.SKYNET_CONSULT) {
                // 这些类型以订单号作为会话标识
                query.where(MessageEntityDao.Properties.OrderId.eq(startImId));
            }
            // MessageTime is bound as a String, so the bound is compared as text. Stored times and
            // startTime must share one fixed-width format, or later times can sort before earlier
            // ones. saveChatMessages writes the create time plus ":000" and buildMessageEntity writes
            // TimeUtils.formatTime output, so both paths must produce the same shape.
            query.where(MessageEntityDao.Properties.MessageTime.le(startTime));
            query.where(MessageEntityDao.Properties.SendStatus.eq(3));
            query.limit(1);
            try {
                query.orderDesc(MessageEntityDao.Properties.MessageTime,MessageEntityDao.Properties.MessageId);
                List<MessageEntity> list = query.list();
                if(!ListUtils.isEmpty(list)){
                    messageEntity = list.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return messageEntity;
    }

    /**
     * Only signals observers of the session list; nothing is read or written.
     */
    public static void refreshSessions(Context context){
        notifySessionChanged(context);
    }
    /**
     * Deletes the given message objects by key in one transaction, whereas deleteMessage(Context,
     * MessageEntity) deletes by the MessageId column.
     */
    public static void deleteMessages(Context context,List<MessageEntity> list){
        if(CollectionUtils.isEmpty(list)) return ;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return ;
        try {
            daoSession.getMessageEntityDao().deleteInTx(list);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Matches uid against the SessionId column, not the primary key. The result is null when no
     * row exists, and also when several rows match, because unique() throws and the catch returns
     * null.
     */
    public static SessionEntity querySessionById(Context context,long uid){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        SessionEntity sessionEntity = null;
        try {
            QueryBuilder<SessionEntity> query = daoSession.getSessionEntityDao().queryBuilder();
            query.where(SessionEntityDao.Properties.SessionId.eq(uid));
            sessionEntity = query.unique();
        }catch (Exception e){
            e.printStackTrace();
        }
        return sessionEntity;
    }
    /**
     * Returns the message to page back to from messageId: rows of the chat with a smaller
     * MessageId and SendStatus 3, newest MessageTime first. The id bound and the time order are
     * separate. Example: with messageId 12, id 10 at 09:00 and id 11 at 08:00, id 10 is returned.
     */
    public static MessageEntity queryMessageByIdInChat(Context context,ChatType type,long targetId,long messageId){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        MessageEntity messageEntity = null;
        if(daoSession != null){
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
            query.where(MessageEntityDao.Properties.MessageType.eq(type.ordinal()));
            if(type == ChatType.GROUP){
                query.where(MessageEntityDao.Properties.ToImId.eq(targetId));
            }else if (type == ChatType.SINGLE) {
                int userImId = SimpleImManager.getInstance().getImUserId();
                WhereCondition userCondition = query.and(MessageEntityDao.Properties.FromImId.eq(userImId),MessageEntityDao.Properties.ToImId.eq(targetId),new WhereCondition[0]);
                WhereCondition targetCondition = query.and(MessageEntityDao.Properties.FromImId.eq(targetId),MessageEntityDao.Properties.ToImId.eq(userImId),new WhereCondition[0]);
                query.where(query.or(userCondition,targetCondition));
            }else if(type == ChatType.TEACHER || type == ChatType.REFUND){
                query.where(MessageEntityDao.Properties.OrderId.eq(targetId));
            }
            query.where(MessageEntityDao.Properties.MessageId.lt(messageId));
            query.where(MessageEntityDao.Properties.SendStatus.eq(3));
            query.limit(1);
            try {
                query.orderDesc(MessageEntityDao.Properties.MessageTime,MessageEntityDao.Properties.MessageId);
                List<MessageEntity> list = query.list();
                if(!ListUtils.isEmpty(list)){
                    messageEntity = list.get(0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return messageEntity;
    }

    /**
     * Returns all sessions whose SessionType is the GROUP ordinal, in no set order.
     */
    public static List<SessionEntity> queryGroupSessions(Context context){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        List<SessionEntity> list = null;
        try {
            QueryBuilder<SessionEntity> queryBuilder = daoSession.getSessionEntityDao().queryBuilder();
            queryBuilder.where(SessionEntityDao.Properties.SessionType.eq(ChatType.GROUP.ordinal()));
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * Deletes by the entity's key and notifies only when the delete did not throw.
     */
    public static void deleteSession(Context context,SessionEntity entity){
        if(entity == null) return ;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return ;

        try {
            daoSession.getSessionEntityDao().delete(entity);
            notifySessionChanged(context);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Upserts the sessions in one transaction and notifies once. The DaoSession is used without a
     * null test, but inside the try, so a missing session ends in the catch with no write and no
     * notification.
     */
    public static void updateSessionRecords(Context context,List<SessionEntity> sessionEntities){
        if(CollectionUtils.isEmpty(sessionEntities)) return ;
        try {
            DatabaseManager.getDaoSession(context).getSessionEntityDao().insertOrReplaceInTx(sessionEntities);
            notifySessionChanged(context);
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Reads the stored session, adds one to the unread count and saves through updateSession, which notifies
     * observers; a value of 4 becomes 5. Does nothing when the session does not exist.
     */
    public static void incrementSessionUnread(Context context,long sessionId) {
        SessionEntity session = querySessionById(context,sessionId);
        if (session != null) {
            session.setUnreadCount(session.getUnreadCount() +1);
            updateSession(context,session);
        }
    }
    /**
     * For single chats the session id is the other party: the receiver when the sender is the
     * current user, else the sender. Groups use the receiver. For other types it is not set.
     */
    public static SessionEntity buildSessionFromMessage(Context context,MessageEntity entity){
        if(entity == null ) return null;
        SessionEntity result = new SessionEntity();
        if (entity.getMessageType() == ChatType.SINGLE.ordinal()) {
            if (entity.getFromImId() == SimpleImManager.getInstance().getImUserId()) {
                result.setSessionId(entity.getToImId());
            } else {
                result.setSessionId(entity.getFromImId());
            }
        } else if (entity.getMessageType() == ChatType.GROUP.ordinal()) {
            result.setSessionId(entity.getToImId());
        }
        // The unread count starts at 0.
        result.setUnreadCount(0);
        // The last-message fields are copied straight from the message, and the session type takes
        // the message type, so queryGroupSessions finds sessions built from group messages. No
        // database access happens here.
        result.setLastMessageTime(entity.getMessageTime());
        result.setLastMessageId(entity.getMessageId());
        result.setSessionType(entity.getMessageType());
        result.setLastContent(entity.getContent());
        return result;
    }
    /**
     * Single-row upsert of a user, returning true unless insertOrReplace gives -1 or throws.
     */
    public static boolean saveUserInfo(Context context,UserInfoEntity userInfo){
        if(userInfo == null) return false;
        boolean result = false;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return result;
        try {
            result = daoSession.getUserInfoEntityDao().insertOrReplace(userInfo) != -1;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Deletes one offline entry by its key; null input returns at once.
     */
    public static void deleteOffLineEntity(Context context, OffLineEntity entity) {
        if(entity == null) return ;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return ;
        try {
            daoSession.getOffLineEntityDao().delete(entity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Deletes the passed bulletin by its key; nothing is inserted. saveGroupBulletin calls it to
     * clear the stored bulletin before adding the new one.
     */
    public static void updateGroupBulletin(Context context,GroupBulletinEntity entity){
        if(entity == null) return;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return ;

        try {
            daoSession.getGroupBulletinEntityDao().delete(entity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Upserts one warning row; queryMessageWarn reads it back by group id and content type.
     */
    public static boolean saveMessageWarn(Context context, MessageWarnEntity entity) {
        if(entity == null) return false;
        boolean result = false;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return result;
        try {
            result = daoSession.getMessageWarnEntityDao().insertOrReplace(entity) != -1;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Finds the newest group message, by MessageId, sent to toImId with the given content type.
     * Example: contentType 4 matches rows of type 4 or 8, while contentType 5 matches only type 5.
     */
    public static MessageEntity queryContentMessage(Context context, long toImId, int contentType) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;

        try {
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
            WhereCondition typeWhereCondition = MessageEntityDao.Properties.MessageType.eq(ChatType.GROUP.ordinal());
            // where with extra conditions ANDs them all, so both ToImId and the GROUP message type
            // must hold.
            query.where(MessageEntityDao.Properties.ToImId.eq(toImId), new WhereCondition[]{typeWhereCondition});

            // contentType 4 is paired with 8 in a single whereOr call. Any other value gives one
            // ContentType condition.
            if (contentType == 4) {
                // whereOr adds one bracketed OR, which is ANDed with the conditions already set.
                query.whereOr(MessageEntityDao.Properties.ContentType.eq(4), MessageEntityDao.Properties.ContentType.eq(8));
            } else {
                query.where(MessageEntityDao.Properties.ContentType.eq(contentType));
            }
            query.orderDesc(MessageEntityDao.Properties.MessageId);
            query.limit(1);
            List<MessageEntity> list = query.list();
            if(!ListUtils.isEmpty(list)){
                return list.get(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the newest message, by MessageId, for an order and consult id whose FromIdentity is
     * 6; at most one row is fetched.
     */
    public static MessageEntity queryConsultMessage(Context context, int orderId, int consultId) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        try {
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
            query.where(MessageEntityDao.Properties.OrderId.eq(orderId));
            query.where(MessageEntityDao.Properties.ConsultId.eq(consultId));
            query.where(MessageEntityDao.Properties.FromIdentity.eq(6));
            query.orderDesc(MessageEntityDao.Properties.MessageId);
            query.limit(1);
            List<MessageEntity> list = query.list();
            if (!ListUtils.isEmpty(list)) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Content is compared with the ai_welcome string resolved from the context's resources at call
     * time, so only rows whose content equals that exact text match. The newest by MessageTime
     * text wins.
     */
    public static MessageEntity queryWelcomeMessage(Context context, int orderId) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        try {
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
            query.where(MessageEntityDao.Properties.OrderId.eq(orderId));
            query.where(MessageEntityDao.Properties.Content.eq(context.getResources().getString(R.string.ai_welcome)));
            query.where(MessageEntityDao.Properties.FromIdentity.eq(6));
            query.orderDesc(MessageEntityDao.Properties.MessageTime);
            query.limit(1);
            List<MessageEntity> list = query.list();
            if (!ListUtils.isEmpty(list)) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Mirrors queryPreviousMessage with a strict lower bound: rows of the chat after startTime
     * with SendStatus 3. With descending order and limit 1, the newest such row comes back, not
     * the next one. Example: with startTime 10:00 and rows at 10:01 and 10:05, the 10:05 row is
     * returned.
     */
    public static MessageEntity queryMessageAfterTime(Context context,ChatType chatType,int removeMsgImId,String startTime){ MessageEntity messageEntity = null;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
        query.where(MessageEntityDao.Properties.MessageType.eq(chatType.ordinal()));

        if (chatType == ChatType.GROUP) {
            query.where(MessageEntityDao.Properties.ToImId.eq(removeMsgImId));
        } else if (chatType == ChatType.SINGLE) {
            int myImUserId = SimpleImManager.getInstance().getImUserId();
            WhereCondition myOwnPreloadCondition = query.and(MessageEntityDao.Properties.FromImId.eq(myImUserId), MessageEntityDao.Properties.ToImId.eq(removeMsgImId), new WhereCondition[0]);
            WhereCondition targetPreloadCondition = query.and(MessageEntityDao.Properties.FromImId.eq(removeMsgImId), MessageEntityDao.Properties.ToImId.eq(myImUserId), new WhereCondition[0]);
            query.where(query.or(myOwnPreloadCondition, targetPreloadCondition));
        } else if (chatType == ChatType.TEACHER || chatType == ChatType.REFUND
                || chatType == ChatType.SKYNET_CONSULT) {
            // 这些类型以订单号作为会话标识
            query.where(MessageEntityDao.Properties.OrderId.eq(removeMsgImId));
        }
        query.where(MessageEntityDao.Properties.MessageTime.gt(startTime));
        query.where(MessageEntityDao.Properties.SendStatus.eq(3));
        query.limit(1);
        try {
            query.orderDesc(MessageEntityDao.Properties.MessageTime,MessageEntityDao.Properties.MessageId);
            List<MessageEntity> list = query.list();
            if(!ListUtils.isEmpty(list)){
                messageEntity = list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return messageEntity;
    }

    /**
     * Returns every session row, unordered; null on a missing session or an exception.
     */
    public static List<SessionEntity> querySessions(Context context){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        List<SessionEntity> list = null;
        try {
            QueryBuilder<SessionEntity> queryBuilder = daoSession.getSessionEntityDao().queryBuilder();
            list = queryBuilder.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Upserts one session and signals the session list only when the write returned something
     * other than -1. incrementSessionUnread and updateSessionUnread save through here.
     */
    public static boolean updateSession(Context context,SessionEntity entity){
        if(entity == null) return false;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return false;
        try {
            if(daoSession.getSessionEntityDao().insertOrReplace(entity) != -1){
                notifySessionChanged(context);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * static synchronized locks the class object, so two threads cannot run this method at once;
     * no other method here takes a lock. The session is built from the message and upserted.
     * Depending on the message type, a user or group info request follows.
     */
    public static synchronized boolean refreshSessionForMessage(Context context,MessageEntity entity){
        if(entity == null) return false;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        SessionEntity entity1 = buildSessionFromMessage(context,entity);
        if(daoSession == null || entity1 == null){
            return false;
        }try {
            if(daoSession.getSessionEntityDao().insertOrReplace(entity1) != -1){
                // For single chats, the user info request is fired and execution falls through to
                // notify at once, without waiting for a reply.
                if (entity.getMessageType() == ChatType.SINGLE.ordinal()) {
                    // The session id is cast to int, so session ids must fit in int for these requests.
                    SimpleImManager.getInstance().requestUserInfoByImId((int) entity1.getSessionId(), null);
                } else if (entity.getMessageType() == ChatType.GROUP.ordinal()) {
                    SimpleImManager.getInstance().requestGroupInfo((int) entity1.getSessionId(), new SimpleImManager.GroupInfoCallback() {
                        @Override
                        public void onSuccess(GroupEntity groupEntity) {
                            // entity1 and daoSession are captured by the callback. The row
                            // re-saved here is the same object written above, now carrying the
                            // group's top state.
                            entity1.setTopState(groupEntity.getTopState());
                            // 更新
                            daoSession.getSessionEntityDao().insertOrReplace(entity1);
                            notifySessionChanged(context);
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // 通知刷新
                            notifySessionChanged(context);
                        }
                    });
                    // Group chats return here without notifying; the notification comes from
                    // onSuccess or onFailed when the request completes.
                    return true;
                }
                notifySessionChanged(context);
                return true;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Despite its name, this writes: the entity goes to insertOrReplace and the result is compared with -1, as
     * in the save methods.
     */
    public static boolean queryOffLineEntity(Context context, OffLineEntity entity){
        if(entity == null) return false;
        boolean result = false;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return result;
        try {
            result = daoSession.getOffLineEntityDao().insertOrReplace(entity) != -1;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Matches GroupId. If several rows match, unique() throws and the result is null.
     */
    public static GroupBulletinEntity queryGroupBulletin(Context context,long groupId){
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        GroupBulletinEntity entity = null;

        try {
            QueryBuilder<GroupBulletinEntity> query = daoSession.getGroupBulletinEntityDao().queryBuilder();
            query.where(GroupBulletinEntityDao.Properties.GroupId.eq(groupId));
            entity = query.unique();
        }catch (Exception e){
            e.printStackTrace();
        }
        return entity;

    }
    public static boolean saveGroupBulletin(Context context,GroupBulletinEntity entity){
        if(entity == null) return false;
        boolean result = false;
        // A stored bulletin of the same group is deleted before the incoming one is inserted. The
        // returned flag reflects only the insert.
        GroupBulletinEntity _entity = queryGroupBulletin(context, entity.getGroupId());
        if(_entity != null){
            updateGroupBulletin(context,_entity);
        }
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return result;
        try {
            result = daoSession.getGroupBulletinEntityDao().insertOrReplace(entity) != -1;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Looks up the warning for a group and a message content type. Two matching rows make unique()
     * throw, and the result is null.
     */
    public static MessageWarnEntity queryMessageWarn(Context context, long groupId, int contentType) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;

        MessageWarnEntity entity = null;
        try {
            QueryBuilder<MessageWarnEntity> query = daoSession.getMessageWarnEntityDao().queryBuilder();
            query.where(MessageWarnEntityDao.Properties.GroupId.eq(groupId));
            query.where(MessageWarnEntityDao.Properties.MsgContentType.eq(contentType));
            entity = query.unique();
        }catch (Exception e){
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Returns messages of a chat whose MessageTime text lies in the range (entTime, startTime], so
     * startTime is the upper bound. With startTime 10:30 and entTime 10:00, a 10:30 row is
     * included and a 10:00 row is not. A null or empty entTime becomes the empty string, so any
     * non-empty time passes the lower bound.
     */
    public static List<MessageEntity> queryMessagesInTimeRange(Context context, ChatType chatType, long targetId, String startTime, String entTime) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        List<MessageEntity> result = null;
        if(daoSession != null){
            if(TextUtils.isEmpty(entTime)){
                entTime = "";
            }
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
            query.where(MessageEntityDao.Properties.MessageType.eq(chatType.ordinal()));
            if(chatType == ChatType.GROUP){
                query.where(MessageEntityDao.Properties.ToImId.eq(targetId));
            }else if (chatType == ChatType.SINGLE) {
                int userImId = SimpleImManager.getInstance().getImUserId();
                WhereCondition userCondition = query.and(MessageEntityDao.Properties.FromImId.eq(userImId),MessageEntityDao.Properties.ToImId.eq(targetId),new WhereCondition[0]);
                WhereCondition targetCondition = query.and(MessageEntityDao.Properties.FromImId.eq(targetId),MessageEntityDao.Properties.ToImId.eq(userImId),new WhereCondition[0]);
                query.where(query.or(userCondition,targetCondition));
            } else if (chatType == ChatType.TEACHER || chatType == ChatType.REFUND) {
                query.where(MessageEntityDao.Properties.OrderId.eq(targetId));
            }
            query.where(query.and(MessageEntityDao.Properties.MessageTime.le(startTime),
                    MessageEntityDao.Properties.MessageTime.gt(entTime),new WhereCondition[0]));
            try {
                query.orderDesc(MessageEntityDao.Properties.MessageTime,MessageEntityDao.Properties.MessageId);
                result = query.list();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // The SQL order is newest first, and MessageUtils.sortMessagesByTime then reorders the
        // list. It also receives null when the DaoSession is missing or the query threw.
        MessageUtils.sortMessagesByTime(result);
        return result;
    }

    /**
     * Pages a group chat backwards from startTime, inclusive. fromImId -1 drops the sender filter;
     * any other value keeps messages from that member or from the current user. pageIndex -1
     * returns every match. Otherwise the page starts at pageIndex × pageSize, so page 2 of size 20
     * skips 40 rows and takes 20.
     */
    public static List<MessageEntity> queryGroupMessagesPage(Context context, long toImId, int fromImId,
                                                             String startTime, int pageIndex, int pageSize) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        List<MessageEntity> result = null;

        if (daoSession != null) {
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
            // 群聊
            query.where(MessageEntityDao.Properties.MessageType.eq(ChatType.GROUP.ordinal()));
            query.where(MessageEntityDao.Properties.ToImId.eq(toImId));
            if (fromImId != -1) {
                // 聊天中的按照人分页查询
                query.where(MessageEntityDao.Properties.FromImId.in(fromImId,
                        SimpleImManager.getInstance().getImUserId()));
            }
            query.where(MessageEntityDao.Properties.MessageTime.le(startTime));

            if (pageIndex != -1) {
                // pageIndex 是 0 的时候也就是第一页
                int offset = pageIndex * pageSize;
                query.offset(offset);
                query.limit(pageSize);
            }
            try {
                query.orderDesc(MessageEntityDao.Properties.MessageTime,MessageEntityDao.Properties.MessageId);
                result = query.list();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MessageUtils.sortMessagesByTime(result);
        return result;
    }

    /**
     * Returns the first row only. SINGLE matches the messages between the current user and the
     * peer, either way.
     */
    public static MessageEntity queryMessagesPage(Context context, ChatType type, long targetId,
                                                  String startTime) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        List<MessageEntity> dataSource = null;
        try {
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
            query.where(MessageEntityDao.Properties.MessageType.eq(type.ordinal()));

            // Every non-SINGLE type, order-based ones included, is filtered on ToImId here.
            if (type != ChatType.SINGLE) {
                query.where(MessageEntityDao.Properties.ToImId.eq(targetId));
            } else {
                int userImId = SimpleImManager.getInstance().getImUserId();
                WhereCondition userCondition = query.and(MessageEntityDao.Properties.FromImId.eq(userImId),MessageEntityDao.Properties.ToImId.eq(targetId),new WhereCondition[0]);
                WhereCondition targetCondition = query.and(MessageEntityDao.Properties.FromImId.eq(targetId),MessageEntityDao.Properties.ToImId.eq(userImId),new WhereCondition[0]);
                query.where(query.or(userCondition,targetCondition));
            }
            // The bound is strict, so a message at exactly startTime is excluded. With no limit,
            // all matches with SendStatus 3 or 4 are loaded before the first is taken.
            query.where(MessageEntityDao.Properties.MessageTime.lt(startTime));
            WhereCondition statusOrCondition = query.or(
                    MessageEntityDao.Properties.SendStatus.eq(3)
                    ,MessageEntityDao.Properties.SendStatus.eq(4));
            query.where(statusOrCondition);
            query.orderDesc(MessageEntityDao.Properties.MessageTime);
            dataSource = query.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!CollectionUtils.isEmpty(dataSource)) {
            return dataSource.get(0);
        }
        return null;
    }
    /**
     * Upserts one FAQ row; queryConsultFaqByOrderId reads it back by order id.
     */
    public static boolean saveConsultFaq(Context context, ConsultFaqEntity entity) {
        boolean result = false;
        if(entity == null) return result;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return result;
        try {
            result = daoSession.getConsultFaqEntityDao().insertOrReplace(entity) != -1;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the single FAQ row for an order: null when absent, and also null through the catch
     * when several rows match.
     */
    public static ConsultFaqEntity queryConsultFaqByOrderId(Context context, int orderId) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        ConsultFaqEntity result = null;

        try {
            QueryBuilder<ConsultFaqEntity> query = daoSession.getConsultFaqEntityDao().queryBuilder();
            query.where(ConsultFaqEntityDao.Properties.OrderId.eq(orderId));
            result = query.unique();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
    public static boolean saveMessageExtra(Context context, MessageExtraEntity entity) {
        boolean result = false;
        if(entity == null) return result;
        // Extras with a negative message id are rejected before any database access.
        if(entity.getMessageId() < 0) return result;
        // A message id of 0 passes the check above; only negative ids are refused.
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return result;

        try {
            result = daoSession.getMessageExtraEntityDao().insertOrReplace(entity) != -1;
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }
  /**
   * Converts a server message model into a MessageEntity, stores it with insertOrReplace and
   * returns it. The local content type comes from MessageUtils.fromImMessageType applied to the
   * display type. The read flag starts at 0, the file path is empty and the session id is 0.
   */
  public static MessageEntity buildMessageEntity(Context context, BaseMessageModel messageBean, int chatType) {
        MessageEntity result = null;
        if (messageBean == null) return null;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if (daoSession == null) {
            return result;
        }
        int localType = MessageUtils.fromImMessageType(messageBean.getDisplayType());
        result = new MessageEntity();
        result.setFromImId(messageBean.getFromId());
        result.setToImId(messageBean.getToId());
        result.setContent(messageBean.getContent());
        result.setContentType(localType);
        result.setSendStatus(messageBean.getStatus());
        result.setMessageType(chatType);
        result.setChatType(chatType);
        result.setMessageId(messageBean.getMsgId());
        result.setIsRead(0);
        // The long literal keeps the product in long arithmetic even if the created time is an int:
        // 1,700,000,000 × 1000 would overflow int.
        result.setMessageTime(TimeUtils.formatTime(messageBean.getCreated() * 1000L));
        result.setFilePath("");
        result.setFromAppUserId(messageBean.getFromAppUserId());
        result.setSessionId(0);
        result.setSenderName(messageBean.getFromName());
        result.setToName(messageBean.getToName());
        result.setSingleChatType(messageBean.getSingleChatType());
        result.setRealName(messageBean.getRealName());
        result.setSenderAvatar(messageBean.getPortrait());
        result.setFromIdentity(messageBean.getCommunityIdentity());
        result.setGroupIdentity(messageBean.getGroupIdentity());
        result.setExtra(messageBean.getExtra());
      // Consult models add order, consult, source and identity fields. The fromIdentity set
      // earlier from the community identity is overwritten with the consult model's own value.
      if (messageBean instanceof BaseConsultMsgModel) {
          BaseConsultMsgModel msgBean = (BaseConsultMsgModel) messageBean;
          result.setOrderId(msgBean.getOrderId());
          result.setConsultId(msgBean.getConsultId());
          result.setFromSource(msgBean.getFromSource());
          result.setToIdentity(msgBean.getToIdentity());
          result.setFromIdentity(msgBean.getFromIdentity());
    }

        // Must follow the setters, because the content type is read here. The extra is parsed with true
        // and only attached; it is not written through getMessageExtraEntityDao here.
        MessageExtraEntity entity = MessageUtils.buildMessageExtra(context, messageBean.getContent(), messageBean.getMsgId(), result.getContentType(),
                true);
        if (null != entity) {
            result.setMessageExtra(entity);
        }

        boolean flag = false;
        try {
            flag = daoSession.getMessageEntityDao().insertOrReplace(result) != -1;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null is returned both when the session is missing and when insertOrReplace returns -1 or throws, so
        // callers cannot tell these cases apart.
        if (!flag) {
            result = null;
        }

        return result;
    }
    /**
     * Deletes the row for the entity's key; nothing is rewritten.
     */
    public static void updateMessageRecord(Context context, MessageEntity messageEntity) {
        if(messageEntity == null)
            return;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null)
            return;

        try {
            daoSession.getMessageEntityDao().delete(messageEntity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * A null context does nothing. Otherwise the session list provider's content URI is notified
     * with no specific observer, so every observer registered for that URI is told about the
     * change.
     */
    public static void notifySessionChanged(Context context){
        if(context != null){
            context.getContentResolver().notifyChange(SessionListProvider.getContentUri(context),null);
        }
    }
    /**
     * Maps user IM id to stored user info for the given members. Returns null when the member list
     * is empty or no stored user matches. Members without a stored user are simply absent from the
     * array. Each member must be non-null.
     */
    public static SparseArray<UserInfoEntity> queryUserInfoSparseArray(Context context, List<GroupMemberEntity> memberEntities) {
        if(CollectionUtils.isEmpty(memberEntities)){
            return null;
        }

        List<Integer> imIdList = new ArrayList<>();
        for(GroupMemberEntity member: memberEntities){
            imIdList.add(member.getUserImId());
        }
        List<UserInfoEntity> userInfoList = queryUserInfosByImIds(context,imIdList);
        if(CollectionUtils.isEmpty(userInfoList)){
            return null;
        }
        SparseArray<UserInfoEntity> array  =new SparseArray<>();
        for (UserInfoEntity userInfo:userInfoList){
            // Keys are the user IM ids. SparseArray.put replaces an existing key, so for
            // duplicates the last row wins.
            array.put((int) userInfo.getUserImId(),userInfo);
        }
        return array;
    }
    /**
     * Resolves the session a message belongs to: MessageUtils.getConversationId supplies the id
     * and querySessionById loads the row.
     */
    public static SessionEntity querySessionForMessage(Context context, MessageEntity entity){
        if(entity == null) return null;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        long sessionId = MessageUtils.getConversationId(entity);
        return querySessionById(context,sessionId);
    }

    /**
     * Negative counts are clamped, so -3 is stored as 0 while 5 is stored as 5. A session that
     * does not exist is left alone and no notification is sent; otherwise updateSession saves and
     * notifies.
     */
    public static void updateSessionUnread(Context context,long sessionId, int finalUnreadCount) {
        if(finalUnreadCount <0)
            finalUnreadCount = 0;
        SessionEntity session = querySessionById(context,sessionId);
        if(session != null){
            session.setUnreadCount(finalUnreadCount);
            updateSession(context,session);
        }
    }
    /**
     * Returns users whose UserImId is in the list, in no set order; an empty list returns null
     * before any query.
     */
    public static List<UserInfoEntity> queryUserInfosByImIds(Context context, List<Integer> imIdList) {
        if(CollectionUtils.isEmpty(imIdList)) return null;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        List<UserInfoEntity> list = null;
        try {
            QueryBuilder<UserInfoEntity> query = daoSession.getUserInfoEntityDao().queryBuilder();
            query.where(UserInfoEntityDao.Properties.UserImId.in(imIdList));
            list = query.list();
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Pages any chat type back from startTime, inclusive. It uses the same per-type filters as the
     * other chat queries, with SKYNET_CONSULT added to the OrderId branch. The result comes
     * newest-first from SQL and is then passed through MessageUtils.sortMessagesByTime.
     */
    public static List<MessageEntity> queryGroupMessagesPage(Context context, ChatType subType, long targetId, String startTime, int pageIndex, int pageSize) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        List<MessageEntity> result = null;

        if (daoSession != null) {
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();

            query.where(MessageEntityDao.Properties.MessageType.eq(subType.ordinal()));

            if (subType == ChatType.GROUP) {
                query.where(MessageEntityDao.Properties.ToImId.eq(targetId));
            } else if (subType == ChatType.SINGLE) {
                // messages between current user and chat object
                int userImId = SimpleImManager.getInstance().getImUserId();
                WhereCondition userCondition = query.and(
                        MessageEntityDao.Properties.FromImId.eq(userImId),
                        MessageEntityDao.Properties.ToImId.eq(targetId), new WhereCondition[0]);
                WhereCondition targetCondition = query.and(
                        MessageEntityDao.Properties.FromImId.eq(targetId),
                        MessageEntityDao.Properties.ToImId.eq(userImId), new WhereCondition[0]);

                WhereCondition orWhereCondition = query.or(userCondition, targetCondition);
                query.where(orWhereCondition);
            } else if (subType == ChatType.TEACHER || subType == ChatType.REFUND
                    || subType == ChatType.SKYNET_CONSULT) {
                // 老师聊天以订单作为唯一标识进行聊天
                query.where(MessageEntityDao.Properties.OrderId.eq(targetId));
            }

            query.where(MessageEntityDao.Properties.MessageTime.le(startTime));

            // Only zero versus non-zero matters here. pageIndex 1 and pageIndex 5 both pass 1 to
            // offset along with pageSize, so they produce the same query.
            if (pageIndex == 0) {
                // The first page is the pageSize newest rows at or before startTime; pageSize 20
                // returns up to 20 rows.
                query.limit(pageSize);
            } else {
                query.offset(1);
                query.limit(pageSize);
            }

            try {
                query.orderDesc(MessageEntityDao.Properties.MessageTime,MessageEntityDao.Properties.MessageId);
                result = query.list();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MessageUtils.sortMessagesByTime(result);
        return result;
    }

    public static List<OffLineEntity> queryOffLineMessages(Context context, ChatType chatType, long targetId) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        List<OffLineEntity> list = null;
        try {
            QueryBuilder<OffLineEntity> query = daoSession.getOffLineEntityDao().queryBuilder();
            // A targetId of 0 or less drops the SessionId condition. For GROUP, ChatType may match
            // either the ordinal or a null ChatType column.
            if(targetId > 0) query.where(OffLineEntityDao.Properties.SessionId.eq(targetId));
            if (chatType == ChatType.GROUP) {
                query.where(query.or(OffLineEntityDao.Properties.ChatType.eq(chatType.ordinal()), OffLineEntityDao.Properties.ChatType.isNull()));
            } else {
                query.where(OffLineEntityDao.Properties.ChatType.eq(chatType.ordinal()));
            }
            // Rows come back ordered by CurId descending, with PullId descending breaking ties.
            query.orderDesc(OffLineEntityDao.Properties.CurId,OffLineEntityDao.Properties.PullId);
            list = query.list();
        }catch (Exception e){
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Returns the message with the highest MessageId and SendStatus 3 in a chat. SINGLE matches
     * both directions between the current user and targetId; every other type filters ToImId. No
     * limit is set, so all matches are loaded before the first is taken.
     */
    public static MessageEntity queryLatestMessageOf(Context context, ChatType chatType, long targetId) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if(daoSession == null) return null;
        List<MessageEntity> list = null;
        try {
            QueryBuilder<MessageEntity> query = daoSession.getMessageEntityDao().queryBuilder();
            query.where(MessageEntityDao.Properties.MessageType.eq(chatType.ordinal()));
            if (chatType == ChatType.SINGLE) {
                int imUserId = SimpleImManager.getInstance().getImUserId();
                WhereCondition condition1 = query.and(MessageEntityDao.Properties.FromImId.eq(imUserId),
                        MessageEntityDao.Properties.ToImId.eq(targetId), new WhereCondition[0]);
                WhereCondition condition2 = query.and(MessageEntityDao.Properties.FromImId.eq(targetId),
                        MessageEntityDao.Properties.ToImId.eq(imUserId), new WhereCondition[0]);
                query.where(query.or(condition1, condition2));
            } else {
                query.where(MessageEntityDao.Properties.ToImId.eq(targetId));
            }
            query.where(MessageEntityDao.Properties.SendStatus.eq(3));
            query.orderDesc(MessageEntityDao.Properties.MessageId);
            list = query.list();
        }catch (Exception e){
            e.printStackTrace();
        }
        if(!CollectionUtils.isEmpty(list)){
            return list.get(0);
        }
        return null;
    }
}
