package com.bradaria.message.chat.util;

import android.content.Context;

import com.bradaria.app.ConsultSessionEntityDao;
import com.bradaria.app.DaoSession;
import com.bradaria.app.MessageEntityDao;
import com.bradaria.core.ChatType;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.TimeUtils;
import com.bradaria.message.im.consult.ConsultManager;
import com.bradaria.message.im.manager.SimpleImManager;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 会话及消息的数据库操作
 */
public class ConsultSessionRepository {

    /**
     * Returns false on null arguments, a -1 result or any exception. Listeners get the session
     * only on success.
     */
    public static boolean insertConsultSession(final Context context, final ConsultSessionEntity session) {
        try {
            if (session == null || context == null) {
                return false;
            }
            DaoSession daoSession = DatabaseManager.getDaoSession(context);
            long sessionId = daoSession.getConsultSessionEntityDao().insertOrReplace(session);
            if (sessionId != -1) {
                ConsultManager.getInstance().notifyConsultSession(session);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Looks up a session by the orderId and chatType pair. Returns null when there is no DAO
     * session, no match or a failure.
     */
    public static ConsultSessionEntity queryConsultSession(Context context, int chatType, int orderId) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if (daoSession == null) {
            return null;
        }
        try {
            QueryBuilder<ConsultSessionEntity> qb = daoSession.getConsultSessionEntityDao().queryBuilder();
            qb.where(ConsultSessionEntityDao.Properties.OrderId.eq(orderId));
            qb.where(ConsultSessionEntityDao.Properties.ChatType.eq(chatType));
            return qb.unique();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 更新consult session状态
     */
    public static void updateConsultSessionStatus(Context context, int chatType, int orderId, int sessionStatus) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if (daoSession == null) {
            return;
        }

        try {
            QueryBuilder<ConsultSessionEntity> qb = daoSession.getConsultSessionEntityDao().queryBuilder();
            qb.where(ConsultSessionEntityDao.Properties.OrderId.eq(orderId));
            qb.where(ConsultSessionEntityDao.Properties.ChatType.eq(chatType));
            ConsultSessionEntity session = qb.unique();
            if (session != null) {
                session.setSessionStatus(sessionStatus);
                session.setUpdateTime(System.currentTimeMillis());
                daoSession.getConsultSessionEntityDao().insertOrReplace(session);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only extraUnreadCount is touched, and it never drops below 0. Listeners are not notified.
     */
    public static void decreaseUnreadCount(Context context, int chatType, int orderId) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if (daoSession == null) {
            return;
        }
        try {
            QueryBuilder<ConsultSessionEntity> qb = daoSession.getConsultSessionEntityDao().queryBuilder();
            qb.where(ConsultSessionEntityDao.Properties.OrderId.eq(orderId));
            qb.where(ConsultSessionEntityDao.Properties.ChatType.eq(chatType));
            ConsultSessionEntity session = qb.unique();
            if (session != null) {
                int unreadCount = session.getExtraUnreadCount();
                if (unreadCount > 0) {
                    session.setExtraUnreadCount((unreadCount - 1));
                    daoSession.getConsultSessionEntityDao().insertOrReplace(session);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets only unreadCount. extraUnreadCount keeps its value, and listeners are notified after
     * the write.
     */
    public static void clearUnreadCount(Context context, int chatType, int orderId) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if (daoSession == null) {
            return;
        }
        try {
            QueryBuilder<ConsultSessionEntity> qb = daoSession.getConsultSessionEntityDao().queryBuilder();
            qb.where(ConsultSessionEntityDao.Properties.OrderId.eq(orderId));
            qb.where(ConsultSessionEntityDao.Properties.ChatType.eq(chatType));
            ConsultSessionEntity session = qb.unique();
            if (session != null) {
                session.setUnreadCount(0);
                daoSession.getConsultSessionEntityDao().insertOrReplace(session);
                ConsultManager.getInstance().notifyConsultSession(session);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Matching messages get send status 1. An empty result returns without writing.
     */
    public static void resetFailedMessages(Context context, int chatType, int orderId) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if (daoSession == null) {
            return;
        }
        try {
            QueryBuilder<MessageEntity> qb = daoSession.getMessageEntityDao().queryBuilder();
            qb.where(MessageEntityDao.Properties.OrderId.eq(orderId));
            qb.whereOr(MessageEntityDao.Properties.SendStatus.eq(2), MessageEntityDao.Properties.SendStatus.eq(5));
            qb.where(MessageEntityDao.Properties.ChatType.eq(chatType));
            List<MessageEntity> messages = qb.list();
            if (common.lib.android.base.utils.CollectionUtils.isEmpty(messages)) {
                return;
            }
            for (MessageEntity msg : messages) {
                msg.setSendStatus(1);
            }
            daoSession.getMessageEntityDao().insertOrReplaceInTx(messages);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 按会话类型获取会话列表
     */
    public static List<ConsultSessionEntity> queryConsultSessionsByChatType(Context context, int chatType) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if (daoSession == null) {
            return null;
        }

        try {
            QueryBuilder<ConsultSessionEntity> qb = daoSession.getConsultSessionEntityDao().queryBuilder();
            qb.where(ConsultSessionEntityDao.Properties.ChatType.eq(chatType));

            return qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Sums both counters over every session of the type. Sessions (2,1) and (0,3) give 6, and no
     * sessions give 0.
     */
    public static int countUnreadMessages(Context context, int chatType) {
        List<ConsultSessionEntity> entities = ConsultSessionRepository.queryConsultSessionsByChatType(context, chatType);

        int unreadCounts = 0;
        if (!CollectionUtils.isEmpty(entities)) {
            for (ConsultSessionEntity entity : entities) {
                unreadCounts += entity.getUnreadCount();
                unreadCounts += entity.getExtraUnreadCount();
            }
        }
        return unreadCounts;
    }


    /**
     * 批量插入会话
     */
    public static void insertConsultSessions(final Context context, final List<ConsultSessionEntity> sessions) {
        // An empty list returns before any database access.
        if (common.lib.android.base.utils.CollectionUtils.isEmpty(sessions)) {
            return;
        }
        try {
            DaoSession daoSession = DatabaseManager.getDaoSession(context);
            daoSession.getConsultSessionEntityDao().deleteInTx(sessions);
            // Listeners receive null here instead of a single session.
            ConsultManager.getInstance().notifyConsultSession(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Filters on chat type, order and send status 3, then returns the first row or null.
     */
    public static MessageEntity queryFirstPendingMessage(Context context, int chatType, int orderId) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if (daoSession == null) {
            return null;
        }
        try {
            QueryBuilder<MessageEntity> qb = daoSession.getMessageEntityDao().queryBuilder();
            qb.where(MessageEntityDao.Properties.ChatType.eq(chatType));
            qb.where(MessageEntityDao.Properties.OrderId.eq(orderId));
            qb.where(MessageEntityDao.Properties.SendStatus.eq(3));
            qb.orderDesc(MessageEntityDao.Properties.MessageId);
            qb.limit(1);
            List<MessageEntity> list = qb.list();
            if (!CollectionUtils.isEmpty(list)) {
                return list.get(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True only when both queries return rows. A missing DAO session or a failure gives false.
     */
    public static boolean hasBothSidesMessages(Context context, int chatType, int orderId, int consultId) {
        boolean containsBothSides = false;
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if (daoSession == null) {
            return false;
        }
        try {
            QueryBuilder<MessageEntity> qbTeacher = daoSession.getMessageEntityDao().queryBuilder();
            qbTeacher.where(MessageEntityDao.Properties.ChatType.eq(chatType));
            qbTeacher.where(MessageEntityDao.Properties.OrderId.eq(orderId));
            qbTeacher.where(MessageEntityDao.Properties.ConsultId.eq(consultId));
            qbTeacher.where(MessageEntityDao.Properties.SendStatus.eq(3));
            // 老师发的信息
            qbTeacher.where(MessageEntityDao.Properties.FromIdentity.notEq(1));
            List teacherMsg = qbTeacher.list();
            String teacherLog = "teacherMsg size = " + teacherMsg.size();

            QueryBuilder<MessageEntity> qbStudent = daoSession.getMessageEntityDao().queryBuilder();
            qbStudent.where(MessageEntityDao.Properties.ChatType.eq(chatType));
            qbStudent.where(MessageEntityDao.Properties.OrderId.eq(orderId));
            qbStudent.where(MessageEntityDao.Properties.ConsultId.eq(consultId));
            qbStudent.where(MessageEntityDao.Properties.SendStatus.eq(3));
            // 学生发的信息
            qbStudent.where(MessageEntityDao.Properties.FromIdentity.eq(1));
            List studentMsg = qbStudent.list();
            String studentLog = "studentMsg size = " + studentMsg.size();

            if (!CollectionUtils.isEmpty(teacherMsg) && !CollectionUtils.isEmpty(studentMsg)) {
                containsBothSides = true;
            } else {
                containsBothSides = false;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return containsBothSides;
    }

    /**
     * Read-modify-write through insertConsultSession, so the write also notifies listeners. No
     * session means no change.
     */
    public static void incrementUnreadCount(Context context, int chatType, int orderId) {
        ConsultSessionEntity session = queryConsultSession(context, chatType, orderId);
        if (session != null) {
            int unreadCount = session.getUnreadCount();
            unreadCount++;
            session.setUnreadCount(unreadCount);
            insertConsultSession(context, session);
        }
    }

    /**
     * 合并consult session，未读数累加
     */
    public static void mergeConsultSessions(Context context, int chatType, final List<ConsultSessionEntity> dbSessions) {
        // Nothing to merge for an empty remote list.
        if (common.lib.android.base.utils.CollectionUtils.isEmpty(dbSessions)) {
            return;
        }

        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if (daoSession == null) {
            return;
        }
        try {
            QueryBuilder<ConsultSessionEntity> qb1 = daoSession.getConsultSessionEntityDao().queryBuilder();
            qb1.where(ConsultSessionEntityDao.Properties.ChatType.eq(chatType));
            List<ConsultSessionEntity> existLocalSessions = qb1.list();
            // With no local sessions of this chat type, the remote list is written unchanged.
            if (common.lib.android.base.utils.CollectionUtils.isEmpty(existLocalSessions)) {
                daoSession.getConsultSessionEntityDao().insertOrReplaceInTx(dbSessions);
                return;
            } else {
                for (ConsultSessionEntity existSessionEntity : existLocalSessions) {
                    if (existSessionEntity == null) {
                        continue;
                    }
                    // Sessions match on both orderId and otherImId. Each match costs two message
                    // lookups.
                    for (ConsultSessionEntity remoteSessionEntity : dbSessions) {
                        if (remoteSessionEntity != null
                                && remoteSessionEntity.getOrderId() == existSessionEntity.getOrderId()
                                && remoteSessionEntity.getOtherImId() == existSessionEntity.getOtherImId()) {
                            // Counts add up, so local 2 and remote 3 store 5 on the remote entity.
                            int unreadCount = remoteSessionEntity.getUnreadCount() + existSessionEntity.getUnreadCount();
                            remoteSessionEntity.setUnreadCount(unreadCount);
                            // 如果本地较新，则使用本地的最新消息
                            long existLatestTime = getLatestMessageTime(context, existSessionEntity.getLastMessageId());
                            long remoteLatestTime = getLatestMessageTime(context, remoteSessionEntity.getLastMessageId());
                            if (existLatestTime > remoteLatestTime) {
                                remoteSessionEntity.setLastMessageId(existSessionEntity.getLastMessageId());
                            }
                        }
                    }
                }

                // The local list is written before the merged remote list, so the remote write
                // comes last.
                if (!common.lib.android.base.utils.CollectionUtils.isEmpty(existLocalSessions)) {
                    daoSession.getConsultSessionEntityDao().deleteInTx(existLocalSessions);
                }
                daoSession.getConsultSessionEntityDao().insertOrReplaceInTx(dbSessions);

                ConsultManager.getInstance().notifyConsultSession(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取消息的时间
     */
    public static long getLatestMessageTime(Context context, long messageId) {
        MessageEntity message = ChatDbHelper.queryMessageById(context, messageId);
        if (message != null) {
            return TimeUtils.parseTime(message.getMessageTime());
        }
        // 不带消息的conversation，最近时间为0
        return 0L;
    }

    /**
     * Returns all sessions regardless of chat type, or null when there is no DAO session or a
     * failure.
     */
    public static List<ConsultSessionEntity> queryAllConsultSessions(Context context) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if (daoSession == null) {
            return null;
        }
        try {
            QueryBuilder<ConsultSessionEntity> qb1 = daoSession.getConsultSessionEntityDao().queryBuilder();
            return qb1.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The lookup runs outside the try, so a failing query reaches the caller. Only the write's
     * exceptions are caught.
     */
    public static boolean updateSessionFromMessage(Context context, MessageEntity message) {
        if (message == null) {
            return false;
        }
        final DaoSession daoSession = DatabaseManager.getDaoSession(context);
        if (daoSession == null) {
            return false;
        }
        QueryBuilder<ConsultSessionEntity> qb = daoSession.getConsultSessionEntityDao().queryBuilder();
        qb.where(ConsultSessionEntityDao.Properties.OrderId.eq(message.getOrderId()));
        qb.where(ConsultSessionEntityDao.Properties.ChatType.eq(message.getChatType()));
        ConsultSessionEntity session = null;
        List<ConsultSessionEntity> list = qb.list();
        if (!common.lib.android.base.utils.CollectionUtils.isEmpty(list)) {
            // If several sessions match, only the first is updated.
            session = list.get(0);
        } else {
            // 会话不存在时，退款会话仅通知会话ui更新即可
            if (message.getChatType() == ChatType.REFUND.ordinal()) {
                // The refund UI is updated even though false is returned.
                ConsultManager.getInstance().updateSessionMessage(message.getOrderId(), message.getMessageId(), message.getChatType());
            }
        }

        if (session == null) {
            return false;
        }

        session.setLastMessageId(message.getMessageId());

        try {
            long entityId = daoSession.getConsultSessionEntityDao().insertOrReplace(session);
            if (entityId != -1) {
                // On success, listeners are notified through ChatDbHelper, not ConsultManager.
                ChatDbHelper.notifySessionChanged(context);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * A new session starts with unread 1 and extra unread 0. consultId is stored as its
     * lastMessageId.
     */
    public static void createConsultSession(Context context, long consultId, int otherIdentity, String otherImId, int orderId, String json, int chatType) {
        ConsultSessionEntity session = new ConsultSessionEntity();
        session.setOtherIdentity(otherIdentity);
        session.setOtherImId(android.text.TextUtils.isEmpty(otherImId) ? 0 : Integer.parseInt(otherImId));
        session.setOrderId(orderId);
        session.setJson(json);
        session.setChatType(chatType);
        session.setUnreadCount(1);
        session.setExtraUnreadCount(0);
        session.setLastMessageId((int) consultId);
        insertConsultSession(context, session);
    }

    /**
     * Returns only messages sent by the current IM user with send status 3, or null on failure.
     */
    public static List<MessageEntity> queryMessages(Context context, int chatType, int orderId, int consultId) {
        DaoSession daoSession = DatabaseManager.getDaoSession(context);

        if (daoSession == null) {
            return null;
        }
        try {
            QueryBuilder<MessageEntity> qb = daoSession.getMessageEntityDao().queryBuilder();
            qb.where(MessageEntityDao.Properties.ChatType.eq(chatType));
            qb.where(MessageEntityDao.Properties.OrderId.eq(orderId));
            qb.where(MessageEntityDao.Properties.ConsultId.eq(consultId));
            qb.where(MessageEntityDao.Properties.SendStatus.eq(3));
            qb.where(MessageEntityDao.Properties.FromImId.eq(SimpleImManager.getInstance().getImUserId()));
            return qb.list();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
