/*
 * Maps GroupMemberEntity objects to rows of the GROUP_MEMBER_ENTITY SQLite table for greenDAO's
 * AbstractDao, which drives inserts, loads and refreshes through the overrides here. One fixed
 * column order is shared by four things: the Properties ordinals, the CREATE TABLE text, the
 * statement bind indexes (ordinal plus one) and the cursor offsets. A column added or moved must
 * therefore change all four together. On insert a null id is left unbound so SQLite assigns one,
 * and updateKeyAfterInsert then copies the new row id back into the entity. A unique index on
 * group id plus IM user id allows at most one row per pair.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.imentity.GroupMemberEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GROUP_MEMBER_ENTITY".
 */
public class GroupMemberEntityDao extends AbstractDao<GroupMemberEntity, Long> {

    public static final String TABLENAME = "GROUP_MEMBER_ENTITY";

    /**
     * Properties of entity GroupMemberEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key and maps to the _id column. Each later ordinal is both the
         * cursor offset from the entity's first column and one less than its statement bind index:
         * GroupId is ordinal 1, is read at offset + 1 and is bound at index 2.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property GroupId = new Property(1, int.class, "groupId", false, "GROUP_ID");
        public final static Property UserImId = new Property(2, int.class, "userImId", false, "USER_IM_ID");
        public final static Property UserId = new Property(3, int.class, "userId", false, "USER_ID");
        public final static Property UserName = new Property(4, String.class, "userName", false, "USER_NAME");
        public final static Property NickName = new Property(5, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadImg = new Property(6, String.class, "headImg", false, "HEAD_IMG");
        public final static Property GroupRole = new Property(7, int.class, "groupRole", false, "GROUP_ROLE");
        public final static Property MemberType = new Property(8, int.class, "memberType", false, "MEMBER_TYPE");
        public final static Property MemberDegree = new Property(9, int.class, "memberDegree", false, "MEMBER_DEGREE");
        public final static Property ForbiddenState = new Property(10, int.class, "forbiddenState", false, "FORBIDDEN_STATE");
        public final static Property NotifyType = new Property(11, int.class, "notifyType", false, "NOTIFY_TYPE");
        public final static Property Status = new Property(12, int.class, "status", false, "STATUS");
        public final static Property PageInfo = new Property(13, String.class, "pageInfo", false, "PAGE_INFO");
    }

    public GroupMemberEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * Passes the session only to the base class; no field keeps it here, so entities of this type
     * are never handed a session.
     */
    public GroupMemberEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix guards both the table and its unique index, so with ifNotExists set a
        // second call on an existing schema does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every INTEGER column except _id is NOT NULL because it holds a primitive int. Only _id
        // and the four TEXT columns can be NULL, which is why readEntity checks isNull just for
        // those.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_MEMBER_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"GROUP_ID\" INTEGER NOT NULL," + // 1: groupId
                "\"USER_IM_ID\" INTEGER NOT NULL," + // 2: userImId
                "\"USER_ID\" INTEGER NOT NULL," + // 3: userId
                "\"USER_NAME\" TEXT," + // 4: userName
                "\"NICK_NAME\" TEXT," + // 5: nickName
                "\"HEAD_IMG\" TEXT," + // 6: headImg
                "\"GROUP_ROLE\" INTEGER NOT NULL," + // 7: groupRole
                "\"MEMBER_TYPE\" INTEGER NOT NULL," + // 8: memberType
                "\"MEMBER_DEGREE\" INTEGER NOT NULL," + // 9: memberDegree
                "\"FORBIDDEN_STATE\" INTEGER NOT NULL," + // 10: forbiddenState
                "\"NOTIFY_TYPE\" INTEGER NOT NULL," + // 11: notifyType
                "\"STATUS\" INTEGER NOT NULL," + // 12: status
                "\"PAGE_INFO\" TEXT);"); // 13: pageInfo
        // Add Indexes: a member is one row of its group, so a stored member is replaced, not repeated
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_GROUP_MEMBER_ENTITY_GROUP_ID_USER_IM_ID ON \"GROUP_MEMBER_ENTITY\"" +
                " (\"GROUP_ID\" ASC,\"USER_IM_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // SQLite drops a table's indexes along with it, so the unique index needs no separate DROP
        // INDEX.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_MEMBER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupMemberEntity entity) {
        // The statement is reused from row to row. Clearing first makes each null field skipped
        // below become SQL NULL instead of keeping the previous row's bound value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id stays unbound, so _id receives NULL and SQLite's AUTOINCREMENT assigns the
        // next row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive int fields are always bound, widened to long; a default 0 is stored as 0, not
        // NULL.
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getUserImId());
        stmt.bindLong(4, entity.getUserId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(7, headImg);
        }
        stmt.bindLong(8, entity.getGroupRole());
        stmt.bindLong(9, entity.getMemberType());
        stmt.bindLong(10, entity.getMemberDegree());
        stmt.bindLong(11, entity.getForbiddenState());
        stmt.bindLong(12, entity.getNotifyType());
        stmt.bindLong(13, entity.getStatus());

        String pageInfo = entity.getPageInfo();
        if (pageInfo != null) {
            stmt.bindString(14, pageInfo);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupMemberEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getGroupId());
        stmt.bindLong(3, entity.getUserImId());
        stmt.bindLong(4, entity.getUserId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(5, userName);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(6, nickName);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(7, headImg);
        }
        stmt.bindLong(8, entity.getGroupRole());
        stmt.bindLong(9, entity.getMemberType());
        stmt.bindLong(10, entity.getMemberDegree());
        stmt.bindLong(11, entity.getForbiddenState());
        stmt.bindLong(12, entity.getNotifyType());
        stmt.bindLong(13, entity.getStatus());

        String pageInfo = entity.getPageInfo();
        if (pageInfo != null) {
            stmt.bindString(14, pageInfo);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset 0 within this entity's columns is _id. A NULL there yields a null key rather than
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GroupMemberEntity readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow column order. Offset marks where this entity's columns
        // start in the cursor row, so with offset 14 groupId comes from column 15 and pageInfo
        // from column 27.
        GroupMemberEntity entity = new GroupMemberEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // groupId
                cursor.getInt(offset + 2), // userImId
                cursor.getInt(offset + 3), // userId
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // userName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // nickName
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headImg
                cursor.getInt(offset + 7), // groupRole
                cursor.getInt(offset + 8), // memberType
                cursor.getInt(offset + 9), // memberDegree
                cursor.getInt(offset + 10), // forbiddenState
                cursor.getInt(offset + 11), // notifyType
                cursor.getInt(offset + 12), // status
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13) // pageInfo
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupMemberEntity entity, int offset) {
        // Overwrites every field of an existing instance from the row. Nullable TEXT columns set
        // the field to null, never to an empty string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGroupId(cursor.getInt(offset + 1));
        entity.setUserImId(cursor.getInt(offset + 2));
        entity.setUserId(cursor.getInt(offset + 3));
        entity.setUserName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setNickName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHeadImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setGroupRole(cursor.getInt(offset + 7));
        entity.setMemberType(cursor.getInt(offset + 8));
        entity.setMemberDegree(cursor.getInt(offset + 9));
        entity.setForbiddenState(cursor.getInt(offset + 10));
        entity.setNotifyType(cursor.getInt(offset + 11));
        entity.setStatus(cursor.getInt(offset + 12));
        entity.setPageInfo(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    }

    @Override
    protected final Long updateKeyAfterInsert(GroupMemberEntity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, so it is the SQLite row id, and storing rowId keeps
        // entity and row in step; the returned value becomes the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(GroupMemberEntity entity) {
        // Returns null for a null entity. hasKey below makes no such check and needs a non-null
        // entity.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupMemberEntity entity) {
        // True once an id is set, whether it was given before insert or copied back by
        // updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Reports to the base DAO that instances of this type may be changed and written back in
        // place.
        return true;
    }

}
