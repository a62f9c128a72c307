/*
 * Maps GroupEntity objects to rows of GROUP_ENTITY and back for greenDAO. Twenty-two columns are
 * kept in one order across Properties, createTable, bindValues and readEntity: parameter n binds
 * column ordinal n − 1, and cursor column offset + i reads ordinal i. The key is the primitive
 * groupId, stored as _id without AUTOINCREMENT, so the caller's value becomes the row key. Two
 * columns need conversion on the way through: TopState goes through one TopStateConverter in both
 * directions, and beKicked is stored as 1 or 0.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.imentity.GroupEntity;

import com.bradaria.core.converter.TopState;
import com.bradaria.core.converter.TopStateConverter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUP_ENTITY".
 */
public class GroupEntityDao extends AbstractDao<GroupEntity, Long> {

    /**
     * Must match the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "GROUP_ENTITY";

    /**
     * Properties of entity GroupEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a primitive long, so every entity carries a key value, and 0 is a legal one.
         */
        public final static Property GroupId = new Property(0, long.class, "groupId", true, "_id");
        public final static Property GroupName = new Property(1, String.class, "groupName", false, "GROUP_NAME");
        public final static Property GroupDesc = new Property(2, String.class, "groupDesc", false, "GROUP_DESC");
        public final static Property AvatarUrl = new Property(3, String.class, "avatarUrl", false, "AVATAR_URL");
        public final static Property GroupType = new Property(4, int.class, "groupType", false, "GROUP_TYPE");
        public final static Property GroupStatus = new Property(5, int.class, "groupStatus", false, "GROUP_STATUS");
        public final static Property OwnerId = new Property(6, int.class, "ownerId", false, "OWNER_ID");
        public final static Property OwnerImId = new Property(7, int.class, "ownerImId", false, "OWNER_IM_ID");
        public final static Property CreatorId = new Property(8, int.class, "creatorId", false, "CREATOR_ID");
        public final static Property MemberStatus = new Property(9, int.class, "memberStatus", false, "MEMBER_STATUS");
        public final static Property DisturbState = new Property(10, int.class, "disturbState", false, "DISTURB_STATE");
        public final static Property ForbiddenState = new Property(11, int.class, "forbiddenState", false, "FORBIDDEN_STATE");
        public final static Property Flags = new Property(12, int.class, "flags", false, "FLAGS");
        public final static Property NotifyType = new Property(13, int.class, "notifyType", false, "NOTIFY_TYPE");
        /**
         * TopState is not a column type itself. It is stored as INTEGER through topStateConverter,
         * and null is allowed.
         */
        public final static Property TopState = new Property(14, TopState.class, "topState", false, "TOP_STATE");
        public final static Property AtMsgId = new Property(15, int.class, "atMsgId", false, "AT_MSG_ID");
        /**
         * A boolean field, stored as a NOT NULL INTEGER column.
         */
        public final static Property BeKicked = new Property(16, boolean.class, "beKicked", false, "BE_KICKED");
        public final static Property PackageName = new Property(17, String.class, "packageName", false, "PACKAGE_NAME");
        public final static Property TeacherName = new Property(18, String.class, "teacherName", false, "TEACHER_NAME");
        public final static Property PageInfo = new Property(19, String.class, "pageInfo", false, "PAGE_INFO");
        public final static Property UserId = new Property(20, int.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(21, String.class, "userName", false, "USER_NAME");
    }

    /**
     * One converter per DAO, used by both bindValues methods and both readEntity methods. Changing
     * its mapping changes what existing rows decode to.
     */
    private final TopStateConverter topStateConverter = new TopStateConverter();

    public GroupEntityDao(DaoConfig config) {
        super(config);
    }

    public GroupEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, creating an existing table is a no-op instead of an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: groupId
                "\"GROUP_NAME\" TEXT," + // 1: groupName
                "\"GROUP_DESC\" TEXT," + // 2: groupDesc
                "\"AVATAR_URL\" TEXT," + // 3: avatarUrl
                "\"GROUP_TYPE\" INTEGER NOT NULL," + // 4: groupType
                "\"GROUP_STATUS\" INTEGER NOT NULL," + // 5: groupStatus
                "\"OWNER_ID\" INTEGER NOT NULL," + // 6: ownerId
                "\"OWNER_IM_ID\" INTEGER NOT NULL," + // 7: ownerImId
                "\"CREATOR_ID\" INTEGER NOT NULL," + // 8: creatorId
                "\"MEMBER_STATUS\" INTEGER NOT NULL," + // 9: memberStatus
                "\"DISTURB_STATE\" INTEGER NOT NULL," + // 10: disturbState
                "\"FORBIDDEN_STATE\" INTEGER NOT NULL," + // 11: forbiddenState
                "\"FLAGS\" INTEGER NOT NULL," + // 12: flags
                "\"NOTIFY_TYPE\" INTEGER NOT NULL," + // 13: notifyType
                "\"TOP_STATE\" INTEGER," + // 14: topState
                "\"AT_MSG_ID\" INTEGER NOT NULL," + // 15: atMsgId
                "\"BE_KICKED\" INTEGER NOT NULL," + // 16: beKicked
                "\"PACKAGE_NAME\" TEXT," + // 17: packageName
                "\"TEACHER_NAME\" TEXT," + // 18: teacherName
                "\"PAGE_INFO\" TEXT," + // 19: pageInfo
                "\"USER_ID\" INTEGER NOT NULL," + // 20: userId
                "\"USER_NAME\" TEXT);"); // 21: userName
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists set, dropping a missing table does not fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupEntity entity) {
        // Null strings and a null topState are skipped, not bound. Clearing first makes them SQL
        // NULL instead of leaving a value from the previous entity on a reused statement.
        stmt.clearBindings();
        // Always bound, because groupId cannot be null. Inserting a second entity with the same
        // groupId therefore hits the primary key constraint.
        stmt.bindLong(1, entity.getGroupId());

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }

        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(3, groupDesc);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }
        stmt.bindLong(5, entity.getGroupType());
        stmt.bindLong(6, entity.getGroupStatus());
        stmt.bindLong(7, entity.getOwnerId());
        stmt.bindLong(8, entity.getOwnerImId());
        stmt.bindLong(9, entity.getCreatorId());
        stmt.bindLong(10, entity.getMemberStatus());
        stmt.bindLong(11, entity.getDisturbState());
        stmt.bindLong(12, entity.getForbiddenState());
        stmt.bindLong(13, entity.getFlags());
        stmt.bindLong(14, entity.getNotifyType());

        TopState topState = entity.getTopState();
        // A null topState leaves parameter 15 NULL. readEntity turns that NULL back into null
        // without calling the converter.
        if (topState != null) {
            // The converter's database value is bound with bindLong, matching the getInt read in
            // readEntity.
            stmt.bindLong(15, topStateConverter.convertToDatabaseValue(topState));
        }
        stmt.bindLong(16, entity.getAtMsgId());
        // true is stored as 1 and false as 0. readEntity treats any nonzero value as true.
        stmt.bindLong(17, entity.getBeKicked() ? 1L: 0L);

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(18, packageName);
        }

        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(19, teacherName);
        }

        String pageInfo = entity.getPageInfo();
        if (pageInfo != null) {
            stmt.bindString(20, pageInfo);
        }
        stmt.bindLong(21, entity.getUserId());

        String userName = entity.getUserName();
        if (userName != null) {
            // Parameter 22 is the last column, so the statement needs exactly twenty-two
            // placeholders.
            stmt.bindString(22, userName);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupEntity entity) {
        // Same bindings as the DatabaseStatement version, but for a raw SQLiteStatement. A change
        // to one must be made to both.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getGroupId());

        String groupName = entity.getGroupName();
        if (groupName != null) {
            stmt.bindString(2, groupName);
        }

        String groupDesc = entity.getGroupDesc();
        if (groupDesc != null) {
            stmt.bindString(3, groupDesc);
        }

        String avatarUrl = entity.getAvatarUrl();
        if (avatarUrl != null) {
            stmt.bindString(4, avatarUrl);
        }
        stmt.bindLong(5, entity.getGroupType());
        stmt.bindLong(6, entity.getGroupStatus());
        stmt.bindLong(7, entity.getOwnerId());
        stmt.bindLong(8, entity.getOwnerImId());
        stmt.bindLong(9, entity.getCreatorId());
        stmt.bindLong(10, entity.getMemberStatus());
        stmt.bindLong(11, entity.getDisturbState());
        stmt.bindLong(12, entity.getForbiddenState());
        stmt.bindLong(13, entity.getFlags());
        stmt.bindLong(14, entity.getNotifyType());

        TopState topState = entity.getTopState();
        if (topState != null) {
            // Bound through the same converter instance as the DatabaseStatement path.
            stmt.bindLong(15, topStateConverter.convertToDatabaseValue(topState));
        }
        stmt.bindLong(16, entity.getAtMsgId());
        stmt.bindLong(17, entity.getBeKicked() ? 1L: 0L);

        String packageName = entity.getPackageName();
        if (packageName != null) {
            stmt.bindString(18, packageName);
        }

        String teacherName = entity.getTeacherName();
        if (teacherName != null) {
            stmt.bindString(19, teacherName);
        }

        String pageInfo = entity.getPageInfo();
        if (pageInfo != null) {
            stmt.bindString(20, pageInfo);
        }
        stmt.bindLong(21, entity.getUserId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(22, userName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No NULL check, because _id is declared PRIMARY KEY NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public GroupEntity readEntity(Cursor cursor, int offset) {
        // Nullable TEXT columns and TOP_STATE are tested with isNull. The NOT NULL integer columns
        // are read directly. For example, a stored BE_KICKED of 1 gives beKicked true.
        GroupEntity entity = new GroupEntity( //
                cursor.getLong(offset + 0), // groupId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupName
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupDesc
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avatarUrl
                cursor.getInt(offset + 4), // groupType
                cursor.getInt(offset + 5), // groupStatus
                cursor.getInt(offset + 6), // ownerId
                cursor.getInt(offset + 7), // ownerImId
                cursor.getInt(offset + 8), // creatorId
                cursor.getInt(offset + 9), // memberStatus
                cursor.getInt(offset + 10), // disturbState
                cursor.getInt(offset + 11), // forbiddenState
                cursor.getInt(offset + 12), // flags
                cursor.getInt(offset + 13), // notifyType
                cursor.isNull(offset + 14) ? null : topStateConverter.convertToEntityProperty(cursor.getInt(offset + 14)), // topState
                cursor.getInt(offset + 15), // atMsgId
                cursor.getShort(offset + 16) != 0, // beKicked
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // packageName
                cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // teacherName
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // pageInfo
                cursor.getInt(offset + 20), // userId
                cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21) // userName
        );
        // The new entity is returned without being attached to any session here.
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupEntity entity, int offset) {
        // Fills an existing entity in place, with the same column reads and conversions as the
        // constructor path.
        entity.setGroupId(cursor.getLong(offset + 0));
        entity.setGroupName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupDesc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatarUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGroupType(cursor.getInt(offset + 4));
        entity.setGroupStatus(cursor.getInt(offset + 5));
        entity.setOwnerId(cursor.getInt(offset + 6));
        entity.setOwnerImId(cursor.getInt(offset + 7));
        entity.setCreatorId(cursor.getInt(offset + 8));
        entity.setMemberStatus(cursor.getInt(offset + 9));
        entity.setDisturbState(cursor.getInt(offset + 10));
        entity.setForbiddenState(cursor.getInt(offset + 11));
        entity.setFlags(cursor.getInt(offset + 12));
        entity.setNotifyType(cursor.getInt(offset + 13));
        // Only a non-NULL TOP_STATE is passed to convertToEntityProperty. The converter never
        // receives a missing value.
        entity.setTopState(cursor.isNull(offset + 14) ? null : topStateConverter.convertToEntityProperty(cursor.getInt(offset + 14)));
        entity.setAtMsgId(cursor.getInt(offset + 15));
        // getShort(...) != 0 means 1, or any other nonzero stored value, reads as true, and 0
        // reads as false.
        entity.setBeKicked(cursor.getShort(offset + 16) != 0);
        entity.setPackageName(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTeacherName(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setPageInfo(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUserId(cursor.getInt(offset + 20));
        // USER_NAME is the last column, at offset + 21.
        entity.setUserName(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupEntity entity, long rowId) {
        // rowId equals _id for an INTEGER PRIMARY KEY table, so this normally repeats the groupId
        // that was bound. It is still copied into the entity, and that value is returned as the
        // key.
        entity.setGroupId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupEntity entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getGroupId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupEntity entity) {
        // Every call throws. Because groupId is a primitive long, there is no unset key state to
        // report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities can be written back with UPDATE using their groupId.
        return true;
    }

}
