/*
 * Maps DownloadRecordEntity objects to the five-column EXAM_PAPER_ENTITY table through greenDAO's
 * AbstractDao, keyed by a nullable Long row id. bindValues writes getId, getSequence,
 * getTimestamp, getRetries and getPriority into parameters 1 to 5, which fill _id, RECORD_ID,
 * TOTAL_TIME, ANSWERED_COUNT and JUMP_QUESTION_INDEX. readEntity reads the columns back in that
 * same order. Every non-key column is NOT NULL, so the id is the only value that is null-checked.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.dao.DownloadRecordEntity;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "EXAM_PAPER_ENTITY".
 */
public class ExamPaperEntityDao extends org.greenrobot.greendao.AbstractDao<DownloadRecordEntity, Long> {

    public static final String TABLENAME = "EXAM_PAPER_ENTITY";

    /**
     * Properties of entity DownloadRecordEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property RecordId = new Property(1, int.class, "recordId", false, "RECORD_ID");
        /**
         * TOTAL_TIME is the only long data column. It is written from getTimestamp and read with
         * getLong, so values beyond the int range survive the round trip.
         */
        public final static Property TotalTime = new Property(2, long.class, "totalTime", false, "TOTAL_TIME");
        public final static Property AnsweredCount = new Property(3, int.class, "answeredCount", false, "ANSWERED_COUNT");
        public final static Property JumpQuestionIndex = new Property(4, int.class, "jumpQuestionIndex", false, "JUMP_QUESTION_INDEX");
    };


    public ExamPaperEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets an insert with a NULL id take a fresh row id that SQLite never
        // reuses.
        db.execSQL("CREATE TABLE " + constraint + "\"EXAM_PAPER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 1: recordId
                "\"TOTAL_TIME\" INTEGER NOT NULL ," + // 2: totalTime
                "\"ANSWERED_COUNT\" INTEGER NOT NULL ," + // 3: answeredCount
                "\"JUMP_QUESTION_INDEX\" INTEGER NOT NULL );"); // 4: jumpQuestionIndex
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_PAPER_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, DownloadRecordEntity entity) {
        // Resets all parameters so that, when this entity has a null id, parameter 1 is NULL and
        // does not carry an id bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSequence());
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindLong(4, entity.getRetries());
        stmt.bindLong(5, entity.getPriority());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadRecordEntity entity) {
        // Must stay identical to the DatabaseStatement overload above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSequence());
        stmt.bindLong(3, entity.getTimestamp());
        stmt.bindLong(4, entity.getRetries());
        stmt.bindLong(5, entity.getPriority());
    }

    @Override
    public Long getKey(DownloadRecordEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadRecordEntity entity) {
        // Requires a non-null entity; a result of false means the entity has not been inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(DownloadRecordEntity entity, long rowId) {
        // Stores the SQLite row id on the entity as its id; for example, row 5 sets the id to 5.
        entity.setId(Long.valueOf(rowId));
        return rowId;
    }
    
    @Override
    public DownloadRecordEntity readEntity(Cursor cursor, int offset) {
        // With offset 0 the columns are read from positions 0 to 4. A larger offset shifts all
        // five, as when these columns follow others in a joined cursor.
        DownloadRecordEntity entity = new DownloadRecordEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // recordId
            cursor.getLong(offset + 2), // totalTime
            cursor.getInt(offset + 3), // answeredCount
            cursor.getInt(offset + 4) // jumpQuestionIndex
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadRecordEntity entity, int offset) {
        // Refills an existing entity in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSequence(cursor.getInt(offset + 1));
        entity.setTimestamp(cursor.getLong(offset + 2));
        entity.setRetries(cursor.getInt(offset + 3));
        entity.setPriority(cursor.getInt(offset + 4));
     }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null only when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
