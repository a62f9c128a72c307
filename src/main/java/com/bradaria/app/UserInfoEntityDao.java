/*
 * Maps UserInfoEntity objects to rows of USER_INFO_ENTITY for greenDAO's AbstractDao, using the
 * same layout rule as the other DAOs here: Property ordinal n is bound at statement parameter n +
 * 1 and read from cursor column offset + n. Both bindValues overloads and both readEntity methods
 * must keep that column order. Unlike the other tables, createTable also adds a partial unique
 * index on USER_IM_ID, so the table must be created through this method for that rule to hold.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.imentity.UserInfoEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_INFO_ENTITY".
 */
public class UserInfoEntityDao extends AbstractDao<UserInfoEntity, Long> {

    public static final String TABLENAME = "USER_INFO_ENTITY";

    /**
     * Properties of entity UserInfoEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Eleven properties with ordinals 0 to 10; only Id is the key, and it maps to _id.
         * UserImId, ordinal 2, is the column that the unique index covers.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, int.class, "userId", false, "USER_ID");
        public final static Property UserImId = new Property(2, int.class, "userImId", false, "USER_IM_ID");
        public final static Property UserName = new Property(3, String.class, "userName", false, "USER_NAME");
        public final static Property NickName = new Property(4, String.class, "nickName", false, "NICK_NAME");
        public final static Property HeadImg = new Property(5, String.class, "headImg", false, "HEAD_IMG");
        public final static Property UserType = new Property(6, int.class, "userType", false, "USER_TYPE");
        public final static Property Sex = new Property(7, int.class, "sex", false, "SEX");
        public final static Property IsVip = new Property(8, int.class, "isVip", false, "IS_VIP");
        public final static Property Birthday = new Property(9, String.class, "birthday", false, "BIRTHDAY");
        public final static Property Address = new Property(10, String.class, "address", false, "ADDRESS");
    }

    public UserInfoEntityDao(DaoConfig config) {
        super(config);
    }

    public UserInfoEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The same prefix is reused for the index, so with ifNotExists true an existing index is
        // skipped as well instead of failing the call.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Columns backed by int fields are NOT NULL and always bound; the five TEXT columns accept
        // NULL. The index is created after the table, and SQLite rejects a second row with the
        // same non-zero USER_IM_ID as a constraint violation unless the statement used replaces
        // conflicting rows; ids 5 and 5 clash, while 0 and 0 do not.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + // 0: id
                "\"USER_ID\" INTEGER NOT NULL," + // 1: userId
                "\"USER_IM_ID\" INTEGER NOT NULL," + // 2: userImId
                "\"USER_NAME\" TEXT," + // 3: userName
                "\"NICK_NAME\" TEXT," + // 4: nickName
                "\"HEAD_IMG\" TEXT," + // 5: headImg
                "\"USER_TYPE\" INTEGER NOT NULL," + // 6: userType
                "\"SEX\" INTEGER NOT NULL," + // 7: sex
                "\"IS_VIP\" INTEGER NOT NULL," + // 8: isVip
                "\"BIRTHDAY\" TEXT," + // 9: birthday
                "\"ADDRESS\" TEXT);"); // 10: address
        // Add Indexes: a user with an IM id is one row, so a stored user is replaced, not repeated;
        // users without one (0) are each kept
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_USER_INFO_ENTITY_USER_IM_ID ON \"USER_INFO_ENTITY\"" +
                " (\"USER_IM_ID\" ASC) WHERE \"USER_IM_ID\" <> 0;");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // In SQLite, dropping the table also removes its index, so createTable can recreate both
        // afterwards.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Writes parameters 1 to 11 for inserts and updates, and must stay step for step identical to
     * the SQLiteStatement overload below.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoEntity entity) {
        // Cleared first because statements are reused and null strings are skipped rather than
        // bound as NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id NULL, so SQLite assigns one on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        // userImId is bound even when it is 0; the index's WHERE clause leaves such rows out of
        // the uniqueness check.
        stmt.bindLong(3, entity.getUserImId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(6, headImg);
        }
        stmt.bindLong(7, entity.getUserType());
        stmt.bindLong(8, entity.getSex());
        stmt.bindLong(9, entity.getIsVip());

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(10, birthday);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
    }

    /**
     * Raw SQLiteStatement variant of the method above.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getUserId());
        stmt.bindLong(3, entity.getUserImId());

        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(4, userName);
        }

        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(5, nickName);
        }

        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(6, headImg);
        }
        stmt.bindLong(7, entity.getUserType());
        stmt.bindLong(8, entity.getSex());
        stmt.bindLong(9, entity.getIsVip());

        String birthday = entity.getBirthday();
        if (birthday != null) {
            stmt.bindString(10, birthday);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(11, address);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * Builds a new entity from the row starting at offset; with offset 0, USER_IM_ID is column 2
     * and ADDRESS is column 10.
     */
    @Override
    public UserInfoEntity readEntity(Cursor cursor, int offset) {
        UserInfoEntity entity = new UserInfoEntity( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getInt(offset + 1), // userId
                cursor.getInt(offset + 2), // userImId
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // userName
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // nickName
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headImg
                cursor.getInt(offset + 6), // userType
                cursor.getInt(offset + 7), // sex
                cursor.getInt(offset + 8), // isVip
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // birthday
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // address
        );
        return entity;
    }

    /**
     * Refreshes an existing instance field by field, using the same columns and null checks as the
     * constructor form.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfoEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.getInt(offset + 1));
        entity.setUserImId(cursor.getInt(offset + 2));
        entity.setUserName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setNickName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUserType(cursor.getInt(offset + 6));
        entity.setSex(cursor.getInt(offset + 7));
        entity.setIsVip(cursor.getInt(offset + 8));
        entity.setBirthday(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAddress(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    /**
     * Because _id aliases the rowid, the returned rowId is the new key; saving it on the entity
     * lets later updates and deletes target this row.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfoEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }

    /**
     * Null-safe: a null entity and an unsaved one both give null.
     */
    @Override
    public Long getKey(UserInfoEntity entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Requires a non-null entity; returns true once an id has been assigned by an insert or set by
     * the caller.
     */
    @Override
    public boolean hasKey(UserInfoEntity entity) {
        return entity.getId() != null;
    }

    /**
     * Lets the base class write keys back into entities after insert and refresh them in place.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
