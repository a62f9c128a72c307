/*
 * Maps ConsultFaqEntity objects to rows of the CONSULT_FAQ_ENTITY table for greenDAO's
 * AbstractDao. As in the other DAO, the Properties ordinals, the createTable column order, the
 * bindValues indices and the readEntity offsets must stay aligned. The key is the primitive long
 * orderId, which is always bound and always read, unlike a nullable auto-increment id.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.imentity.ConsultFaqEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "CONSULT_FAQ_ENTITY".
 */
public class ConsultFaqEntityDao extends AbstractDao<ConsultFaqEntity, Long> {

    public static final String TABLENAME = "CONSULT_FAQ_ENTITY";

    /**
     * Properties of entity ConsultFaqEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * This is ordinal 0, stored in "_id". Because the type is the primitive long, the key is
         * never null.
         */
        public final static Property OrderId = new Property(0, long.class, "orderId", true, "_id");
        public final static Property GuessQuestions = new Property(1, String.class, "guessQuestions", false, "GUESS_QUESTIONS");
        public final static Property Time = new Property(2, String.class, "time", false, "TIME");
        public final static Property Status = new Property(3, int.class, "status", false, "STATUS");
    }

    public ConsultFaqEntityDao(DaoConfig config) {
        super(config);
    }

    public ConsultFaqEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // There is no AUTOINCREMENT here. SQLite treats an INTEGER PRIMARY KEY column as the row
        // id, so the bound orderId becomes the row id.
        db.execSQL("CREATE TABLE " + constraint + "\"CONSULT_FAQ_ENTITY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL," + // 0: orderId
                "\"GUESS_QUESTIONS\" TEXT," + // 1: guessQuestions
                "\"TIME\" TEXT," + // 2: time
                "\"STATUS\" INTEGER NOT NULL);"); // 3: status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CONSULT_FAQ_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ConsultFaqEntity entity) {
        stmt.clearBindings();
        // orderId is bound on every insert, so an entity left with 0 produces a row whose _id is
        // 0.
        stmt.bindLong(1, entity.getOrderId());

        String guessQuestions = entity.getGuessQuestions();
        // Null strings are skipped; after clearBindings they are stored as NULL.
        if (guessQuestions != null) {
            stmt.bindString(2, guessQuestions);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getStatus());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ConsultFaqEntity entity) {
        stmt.clearBindings();
        // This binds exactly as the DatabaseStatement overload does, so the two overloads must
        // change together.
        stmt.bindLong(1, entity.getOrderId());

        String guessQuestions = entity.getGuessQuestions();
        if (guessQuestions != null) {
            stmt.bindString(2, guessQuestions);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(3, time);
        }
        stmt.bindLong(4, entity.getStatus());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // There is no NULL check here, because the key column is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }

    @Override
    public ConsultFaqEntity readEntity(Cursor cursor, int offset) {
        // Offsets are relative to offset: with offset 2, time is read from column 4. Only the two
        // text columns can be NULL.
        ConsultFaqEntity entity = new ConsultFaqEntity( //
                cursor.getLong(offset + 0), // orderId
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // guessQuestions
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // time
                cursor.getInt(offset + 3) // status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ConsultFaqEntity entity, int offset) {
        entity.setOrderId(cursor.getLong(offset + 0));
        entity.setGuessQuestions(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTime(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStatus(cursor.getInt(offset + 3));
    }

    @Override
    protected final Long updateKeyAfterInsert(ConsultFaqEntity entity, long rowId) {
        // Because _id is the row id, rowId equals the orderId that was just bound, so this writes
        // the same value back.
        entity.setOrderId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ConsultFaqEntity entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ConsultFaqEntity entity) {
        // This always throws UnsupportedOperationException. With a primitive orderId that always
        // has a value, a present key cannot show whether the entity was stored.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
