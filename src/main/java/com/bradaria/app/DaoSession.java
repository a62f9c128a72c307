/*
 * Gives one unit of work over the LearnCenter schema its own set of DAOs. The constructor takes
 * the DaoConfig map built by DaoMaster and, for each of the 23 DAOs, clones the config and sets up
 * an identity scope of the requested type. It then constructs the DAO with that config and this
 * session and registers it under an entity class. Configs must be prepared before their DAOs are
 * built, and DAOs before they are registered. clear() empties every config's identity scope, and
 * the getters hand out the DAO instances made once in the constructor.
 */
package com.bradaria.app;

import com.bradaria.core.greendao.dao.ChatMessageToUserEntity;
import com.bradaria.core.greendao.dao.ConcernedAlbumsEntity;
import com.bradaria.core.greendao.dao.CourseDownloadEntity;
import com.bradaria.core.greendao.dao.DownloadIndexEntity;
import com.bradaria.core.greendao.dao.DownloadRecordEntity;
import com.bradaria.core.greendao.dao.DownloadStateEntity;
import com.bradaria.core.greendao.dao.DownloadTask;
import com.bradaria.core.greendao.dao.NotifyEntity;
import com.bradaria.core.greendao.dao.VideoPlayDataEntity;
import com.bradaria.core.greendao.imentity.ChatMessageEntity;
import com.bradaria.core.greendao.imentity.ConsultFaqEntity;
import com.bradaria.core.greendao.imentity.ConsultSessionEntity;
import com.bradaria.core.greendao.imentity.FaqQuestionEntity;
import com.bradaria.core.greendao.imentity.FaqRelationEntity;
import com.bradaria.core.greendao.imentity.GroupBulletinEntity;
import com.bradaria.core.greendao.imentity.GroupEntity;
import com.bradaria.core.greendao.imentity.GroupMemberEntity;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.core.greendao.imentity.MessageExtraEntity;
import com.bradaria.core.greendao.imentity.MessageWarnEntity;
import com.bradaria.core.greendao.imentity.OffLineEntity;
import com.bradaria.core.greendao.imentity.SessionEntity;
import com.bradaria.core.greendao.imentity.UserInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * Session over the "LearnCenter.db" schema: holds one DAO per table, each with its own copy of the
 * master's DaoConfig so that every session has its own identity scope.
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Configs are kept as fields so clear() can reach each identity scope after construction.
     */
    private final DaoConfig chatMessageEntityDaoConfig;
    private final DaoConfig chatMessageToUserEntityDaoConfig;
    private final DaoConfig concernedAlbumsEntityDaoConfig;
    private final DaoConfig consultFaqEntityDaoConfig;
    private final DaoConfig consultSessionEntityDaoConfig;
    private final DaoConfig downloadCoursewareEntityDaoConfig;
    private final DaoConfig downloadIndexEntityDaoConfig;
    private final DaoConfig examAnswerStoreEntityDaoConfig;
    private final DaoConfig examPaperEntityDaoConfig;
    private final DaoConfig faqQuestionEntityDaoConfig;
    private final DaoConfig faqRelationEntityDaoConfig;
    private final DaoConfig groupBulletinEntityDaoConfig;
    private final DaoConfig groupEntityDaoConfig;
    private final DaoConfig groupMemberEntityDaoConfig;
    private final DaoConfig messageEntityDaoConfig;
    private final DaoConfig messageExtraEntityDaoConfig;
    private final DaoConfig messageWarnEntityDaoConfig;
    private final DaoConfig notifyEntityDaoConfig;
    private final DaoConfig offLineEntityDaoConfig;
    private final DaoConfig sessionEntityDaoConfig;
    private final DaoConfig userInfoEntityDaoConfig;
    private final DaoConfig videoPlayDataEntityDaoConfig;
    private final DaoConfig vodDownLoadMyEntityDaoConfig;

    /**
     * One DAO per table, assigned once in the constructor and returned by the getters.
     */
    private final ChatMessageEntityDao chatMessageEntityDao;
    private final ChatMessageToUserEntityDao chatMessageToUserEntityDao;
    private final ConcernedAlbumsEntityDao concernedAlbumsEntityDao;
    private final ConsultFaqEntityDao consultFaqEntityDao;
    private final ConsultSessionEntityDao consultSessionEntityDao;
    private final DownloadCoursewareEntityDao downloadCoursewareEntityDao;
    private final DownloadIndexEntityDao downloadIndexEntityDao;
    private final ExamAnswerStoreEntityDao examAnswerStoreEntityDao;
    private final ExamPaperEntityDao examPaperEntityDao;
    private final FaqQuestionEntityDao faqQuestionEntityDao;
    private final FaqRelationEntityDao faqRelationEntityDao;
    private final GroupBulletinEntityDao groupBulletinEntityDao;
    private final GroupEntityDao groupEntityDao;
    private final GroupMemberEntityDao groupMemberEntityDao;
    private final MessageEntityDao messageEntityDao;
    private final MessageExtraEntityDao messageExtraEntityDao;
    private final MessageWarnEntityDao messageWarnEntityDao;
    private final NotifyEntityDao notifyEntityDao;
    private final OffLineEntityDao offLineEntityDao;
    private final SessionEntityDao sessionEntityDao;
    private final UserInfoEntityDao userInfoEntityDao;
    private final VideoPlayDataEntityDao videoPlayDataEntityDao;
    private final VodDownLoadMyEntityDao vodDownLoadMyEntityDao;

    /**
     * daoConfigMap comes from DaoMaster and is keyed by DAO class, and type decides the caching
     * used by every DAO in this session.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Stores the database for AbstractDaoSession's generic operations.
        super(db);

        // Cloning comes before initIdentityScope. Setting up the scope on the map's own entry
        // would make all sessions from one master share a single cache. A DAO class that DaoMaster
        // did not register has no entry here.
        chatMessageEntityDaoConfig = daoConfigMap.get(ChatMessageEntityDao.class).clone();
        // With IdentityScopeType.Session, this config gets a cache keyed by primary key. With
        // None, no cache is kept.
        chatMessageEntityDaoConfig.initIdentityScope(type);

        chatMessageToUserEntityDaoConfig = daoConfigMap.get(ChatMessageToUserEntityDao.class).clone();
        chatMessageToUserEntityDaoConfig.initIdentityScope(type);

        concernedAlbumsEntityDaoConfig = daoConfigMap.get(ConcernedAlbumsEntityDao.class).clone();
        concernedAlbumsEntityDaoConfig.initIdentityScope(type);

        consultFaqEntityDaoConfig = daoConfigMap.get(ConsultFaqEntityDao.class).clone();
        consultFaqEntityDaoConfig.initIdentityScope(type);

        // The ConsultSessionEntity config follows the same clone-then-scope pattern; its DAO reads
        // and writes through this copy.
        consultSessionEntityDaoConfig = daoConfigMap.get(ConsultSessionEntityDao.class).clone();
        consultSessionEntityDaoConfig.initIdentityScope(type);

        downloadCoursewareEntityDaoConfig = daoConfigMap.get(DownloadCoursewareEntityDao.class).clone();
        downloadCoursewareEntityDaoConfig.initIdentityScope(type);

        downloadIndexEntityDaoConfig = daoConfigMap.get(DownloadIndexEntityDao.class).clone();
        downloadIndexEntityDaoConfig.initIdentityScope(type);

        examAnswerStoreEntityDaoConfig = daoConfigMap.get(ExamAnswerStoreEntityDao.class).clone();
        examAnswerStoreEntityDaoConfig.initIdentityScope(type);

        examPaperEntityDaoConfig = daoConfigMap.get(ExamPaperEntityDao.class).clone();
        examPaperEntityDaoConfig.initIdentityScope(type);

        faqQuestionEntityDaoConfig = daoConfigMap.get(FaqQuestionEntityDao.class).clone();
        faqQuestionEntityDaoConfig.initIdentityScope(type);

        faqRelationEntityDaoConfig = daoConfigMap.get(FaqRelationEntityDao.class).clone();
        faqRelationEntityDaoConfig.initIdentityScope(type);

        groupBulletinEntityDaoConfig = daoConfigMap.get(GroupBulletinEntityDao.class).clone();
        groupBulletinEntityDaoConfig.initIdentityScope(type);

        groupEntityDaoConfig = daoConfigMap.get(GroupEntityDao.class).clone();
        groupEntityDaoConfig.initIdentityScope(type);

        groupMemberEntityDaoConfig = daoConfigMap.get(GroupMemberEntityDao.class).clone();
        groupMemberEntityDaoConfig.initIdentityScope(type);

        messageEntityDaoConfig = daoConfigMap.get(MessageEntityDao.class).clone();
        messageEntityDaoConfig.initIdentityScope(type);

        messageExtraEntityDaoConfig = daoConfigMap.get(MessageExtraEntityDao.class).clone();
        messageExtraEntityDaoConfig.initIdentityScope(type);

        messageWarnEntityDaoConfig = daoConfigMap.get(MessageWarnEntityDao.class).clone();
        messageWarnEntityDaoConfig.initIdentityScope(type);

        notifyEntityDaoConfig = daoConfigMap.get(NotifyEntityDao.class).clone();
        notifyEntityDaoConfig.initIdentityScope(type);

        offLineEntityDaoConfig = daoConfigMap.get(OffLineEntityDao.class).clone();
        offLineEntityDaoConfig.initIdentityScope(type);

        sessionEntityDaoConfig = daoConfigMap.get(SessionEntityDao.class).clone();
        sessionEntityDaoConfig.initIdentityScope(type);

        userInfoEntityDaoConfig = daoConfigMap.get(UserInfoEntityDao.class).clone();
        userInfoEntityDaoConfig.initIdentityScope(type);

        videoPlayDataEntityDaoConfig = daoConfigMap.get(VideoPlayDataEntityDao.class).clone();
        videoPlayDataEntityDaoConfig.initIdentityScope(type);

        // Last of the 23 configs. Every DAO field below needs its config ready first.
        vodDownLoadMyEntityDaoConfig = daoConfigMap.get(VodDownLoadMyEntityDao.class).clone();
        vodDownLoadMyEntityDaoConfig.initIdentityScope(type);

        // Each DAO is built after its config's identity scope exists, so the DAO caches in that
        // scope from the start. Passing this ties the DAO to the session.
        chatMessageEntityDao = new ChatMessageEntityDao(chatMessageEntityDaoConfig, this);
        chatMessageToUserEntityDao = new ChatMessageToUserEntityDao(chatMessageToUserEntityDaoConfig, this);
        concernedAlbumsEntityDao = new ConcernedAlbumsEntityDao(concernedAlbumsEntityDaoConfig, this);
        consultFaqEntityDao = new ConsultFaqEntityDao(consultFaqEntityDaoConfig, this);
        consultSessionEntityDao = new ConsultSessionEntityDao(consultSessionEntityDaoConfig, this);
        downloadCoursewareEntityDao = new DownloadCoursewareEntityDao(downloadCoursewareEntityDaoConfig, this);
        downloadIndexEntityDao = new DownloadIndexEntityDao(downloadIndexEntityDaoConfig, this);
        examAnswerStoreEntityDao = new ExamAnswerStoreEntityDao(examAnswerStoreEntityDaoConfig, this);
        examPaperEntityDao = new ExamPaperEntityDao(examPaperEntityDaoConfig, this);
        faqQuestionEntityDao = new FaqQuestionEntityDao(faqQuestionEntityDaoConfig, this);
        faqRelationEntityDao = new FaqRelationEntityDao(faqRelationEntityDaoConfig, this);
        groupBulletinEntityDao = new GroupBulletinEntityDao(groupBulletinEntityDaoConfig, this);
        groupEntityDao = new GroupEntityDao(groupEntityDaoConfig, this);
        groupMemberEntityDao = new GroupMemberEntityDao(groupMemberEntityDaoConfig, this);
        messageEntityDao = new MessageEntityDao(messageEntityDaoConfig, this);
        messageExtraEntityDao = new MessageExtraEntityDao(messageExtraEntityDaoConfig, this);
        messageWarnEntityDao = new MessageWarnEntityDao(messageWarnEntityDaoConfig, this);
        notifyEntityDao = new NotifyEntityDao(notifyEntityDaoConfig, this);
        offLineEntityDao = new OffLineEntityDao(offLineEntityDaoConfig, this);
        sessionEntityDao = new SessionEntityDao(sessionEntityDaoConfig, this);
        userInfoEntityDao = new UserInfoEntityDao(userInfoEntityDaoConfig, this);
        videoPlayDataEntityDao = new VideoPlayDataEntityDao(videoPlayDataEntityDaoConfig, this);
        vodDownLoadMyEntityDao = new VodDownLoadMyEntityDao(vodDownLoadMyEntityDaoConfig, this);

        // registerDao links an entity class to a DAO for AbstractDaoSession's class-based methods.
        // For example, session.insert(someConsultSessionEntity) is routed to
        // consultSessionEntityDao through the mapping below.
        registerDao(ChatMessageEntity.class, chatMessageEntityDao);
        registerDao(ChatMessageToUserEntity.class, chatMessageToUserEntityDao);
        registerDao(ConcernedAlbumsEntity.class, concernedAlbumsEntityDao);
        registerDao(ConsultFaqEntity.class, consultFaqEntityDao);
        // Routes ConsultSessionEntity objects given to the session's generic methods to the DAO
        // built from consultSessionEntityDaoConfig.
        registerDao(ConsultSessionEntity.class, consultSessionEntityDao);
        registerDao(CourseDownloadEntity.class, downloadCoursewareEntityDao);
        registerDao(DownloadIndexEntity.class, downloadIndexEntityDao);
        registerDao(DownloadStateEntity.class, examAnswerStoreEntityDao);
        registerDao(DownloadRecordEntity.class, examPaperEntityDao);
        registerDao(FaqQuestionEntity.class, faqQuestionEntityDao);
        registerDao(FaqRelationEntity.class, faqRelationEntityDao);
        registerDao(GroupBulletinEntity.class, groupBulletinEntityDao);
        registerDao(GroupEntity.class, groupEntityDao);
        registerDao(GroupMemberEntity.class, groupMemberEntityDao);
        registerDao(MessageEntity.class, messageEntityDao);
        registerDao(MessageExtraEntity.class, messageExtraEntityDao);
        registerDao(MessageWarnEntity.class, messageWarnEntityDao);
        registerDao(NotifyEntity.class, notifyEntityDao);
        registerDao(OffLineEntity.class, offLineEntityDao);
        registerDao(SessionEntity.class, sessionEntityDao);
        registerDao(UserInfoEntity.class, userInfoEntityDao);
        registerDao(VideoPlayDataEntity.class, videoPlayDataEntityDao);
        // Last registration. An entity class not registered here cannot be used with the session's
        // generic methods.
        registerDao(DownloadTask.class, vodDownLoadMyEntityDao);
    }

    /**
     * Empties each config's identity scope so later loads read fresh rows from the database.
     * Objects already handed out are not changed.
     */
    public void clear() {
        chatMessageEntityDaoConfig.clearIdentityScope();
        chatMessageToUserEntityDaoConfig.clearIdentityScope();
        concernedAlbumsEntityDaoConfig.clearIdentityScope();
        consultFaqEntityDaoConfig.clearIdentityScope();
        // After this call, loading a consult session by key builds a new object instead of
        // returning the cached one.
        consultSessionEntityDaoConfig.clearIdentityScope();
        downloadCoursewareEntityDaoConfig.clearIdentityScope();
        downloadIndexEntityDaoConfig.clearIdentityScope();
        examAnswerStoreEntityDaoConfig.clearIdentityScope();
        examPaperEntityDaoConfig.clearIdentityScope();
        faqQuestionEntityDaoConfig.clearIdentityScope();
        faqRelationEntityDaoConfig.clearIdentityScope();
        groupBulletinEntityDaoConfig.clearIdentityScope();
        groupEntityDaoConfig.clearIdentityScope();
        groupMemberEntityDaoConfig.clearIdentityScope();
        messageEntityDaoConfig.clearIdentityScope();
        messageExtraEntityDaoConfig.clearIdentityScope();
        messageWarnEntityDaoConfig.clearIdentityScope();
        notifyEntityDaoConfig.clearIdentityScope();
        offLineEntityDaoConfig.clearIdentityScope();
        sessionEntityDaoConfig.clearIdentityScope();
        userInfoEntityDaoConfig.clearIdentityScope();
        videoPlayDataEntityDaoConfig.clearIdentityScope();
        vodDownLoadMyEntityDaoConfig.clearIdentityScope();
    }

    /**
     * Returns the instance made in the constructor; the same object is returned on every call for
     * this session.
     */
    public ChatMessageEntityDao getChatMessageEntityDao() {
        return chatMessageEntityDao;
    }

    public ChatMessageToUserEntityDao getChatMessageToUserEntityDao() {
        return chatMessageToUserEntityDao;
    }

    public ConcernedAlbumsEntityDao getConcernedAlbumsEntityDao() {
        return concernedAlbumsEntityDao;
    }

    public ConsultFaqEntityDao getConsultFaqEntityDao() {
        return consultFaqEntityDao;
    }

    /**
     * The DAO returned here uses this session's cloned config and its own TopState converter.
     */
    public ConsultSessionEntityDao getConsultSessionEntityDao() {
        return consultSessionEntityDao;
    }

    public DownloadCoursewareEntityDao getDownloadCoursewareEntityDao() {
        return downloadCoursewareEntityDao;
    }

    public DownloadIndexEntityDao getDownloadIndexEntityDao() {
        return downloadIndexEntityDao;
    }

    public ExamAnswerStoreEntityDao getExamAnswerStoreEntityDao() {
        return examAnswerStoreEntityDao;
    }

    public ExamPaperEntityDao getExamPaperEntityDao() {
        return examPaperEntityDao;
    }

    public FaqQuestionEntityDao getFaqQuestionEntityDao() {
        return faqQuestionEntityDao;
    }

    public FaqRelationEntityDao getFaqRelationEntityDao() {
        return faqRelationEntityDao;
    }

    public GroupBulletinEntityDao getGroupBulletinEntityDao() {
        return groupBulletinEntityDao;
    }

    public GroupEntityDao getGroupEntityDao() {
        return groupEntityDao;
    }

    public GroupMemberEntityDao getGroupMemberEntityDao() {
        return groupMemberEntityDao;
    }

    public MessageEntityDao getMessageEntityDao() {
        return messageEntityDao;
    }

    public MessageExtraEntityDao getMessageExtraEntityDao() {
        return messageExtraEntityDao;
    }

    public MessageWarnEntityDao getMessageWarnEntityDao() {
        return messageWarnEntityDao;
    }

    public OffLineEntityDao getOffLineEntityDao() {
        return offLineEntityDao;
    }

    public SessionEntityDao getSessionEntityDao() {
        return sessionEntityDao;
    }

    public UserInfoEntityDao getUserInfoEntityDao() {
        return userInfoEntityDao;
    }

    public VideoPlayDataEntityDao getVideoPlayDataEntityDao() {
        return videoPlayDataEntityDao;
    }

    /**
     * Like every getter here, returns the DAO built once in the constructor. Another DaoSession
     * has its own instance and cache.
     */
    public VodDownLoadMyEntityDao getVodDownLoadMyEntityDao() {
        return vodDownLoadMyEntityDao;
    }

}
