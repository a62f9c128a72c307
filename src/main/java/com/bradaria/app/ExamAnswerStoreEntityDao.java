/*
 * Maps DownloadStateEntity objects to rows of the EXAM_ANSWER_STORE_ENTITY table through
 * greenDAO's AbstractDao, keyed by a nullable Long row id. createTable and dropTable manage the
 * fourteen-column schema. bindValues writes the entity's getters into statement parameters 1 to 14
 * in column order, and the two readEntity methods read the same columns back from a cursor
 * starting at a given offset. The Properties ordinals, the bind indices (ordinal plus one) and the
 * cursor offsets (offset plus ordinal) must all agree, or values will not round-trip. After an
 * insert, updateKeyAfterInsert stores the row id that SQLite assigned back onto the entity.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.greendao.dao.DownloadStateEntity;

import org.greenrobot.greendao.Property;

/**
 * DAO for table "EXAM_ANSWER_STORE_ENTITY".
 */
public class ExamAnswerStoreEntityDao extends org.greenrobot.greendao.AbstractDao<DownloadStateEntity, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable; if only one is renamed, the
     * DAO and the schema refer to different tables.
     */
    public static final String TABLENAME = "EXAM_ANSWER_STORE_ENTITY";

    /**
     * Properties of entity DownloadStateEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property records an ordinal, a Java type, a field name, a primary-key flag and a
         * column name. The ordinal is the cursor offset used by readEntity and one less than the
         * bind index, so QuestionType (ordinal 4) is bound at parameter 5 and read at offset + 4.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property StudentId = new Property(1, int.class, "studentId", false, "STUDENT_ID");
        public final static Property RecordId = new Property(2, int.class, "recordId", false, "RECORD_ID");
        public final static Property QuestionId = new Property(3, int.class, "questionId", false, "QUESTION_ID");
        public final static Property QuestionType = new Property(4, String.class, "questionType", false, "QUESTION_TYPE");
        public final static Property QuestionSubId = new Property(5, int.class, "questionSubId", false, "QUESTION_SUB_ID");
        public final static Property Answer = new Property(6, String.class, "answer", false, "ANSWER");
        public final static Property AnswerTime = new Property(7, int.class, "answerTime", false, "ANSWER_TIME");
        public final static Property Sequence = new Property(8, int.class, "sequence", false, "SEQUENCE");
        /**
         * Boxed types (Integer, Long) mark nullable columns, while the primitive int and boolean
         * properties map to NOT NULL columns in createTable.
         */
        public final static Property Favorite = new Property(9, Integer.class, "favorite", false, "FAVORITE");
        public final static Property TotalTime = new Property(10, Long.class, "totalTime", false, "TOTAL_TIME");
        public final static Property CanAnswer = new Property(11, Integer.class, "canAnswer", false, "CAN_ANSWER");
        public final static Property AnsweredCount = new Property(12, Integer.class, "answeredCount", false, "ANSWERED_COUNT");
        public final static Property HasPush = new Property(13, boolean.class, "hasPush", false, "HAS_PUSH");
    };


    public ExamAnswerStoreEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // With ifNotExists true, calling createTable on a database that already has the table does
        // nothing instead of raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY AUTOINCREMENT, so an insert with a NULL id gets a fresh row
        // id from SQLite that is not reused after deletions. HAS_PUSH keeps the boolean as an
        // integer.
        db.execSQL("CREATE TABLE " + constraint + "\"EXAM_ANSWER_STORE_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"STUDENT_ID\" INTEGER NOT NULL ," + // 1: studentId
                "\"RECORD_ID\" INTEGER NOT NULL ," + // 2: recordId
                "\"QUESTION_ID\" INTEGER NOT NULL ," + // 3: questionId
                "\"QUESTION_TYPE\" TEXT," + // 4: questionType
                "\"QUESTION_SUB_ID\" INTEGER NOT NULL ," + // 5: questionSubId
                "\"ANSWER\" TEXT," + // 6: answer
                "\"ANSWER_TIME\" INTEGER NOT NULL ," + // 7: answerTime
                "\"SEQUENCE\" INTEGER NOT NULL ," + // 8: sequence
                "\"FAVORITE\" INTEGER," + // 9: favorite
                "\"TOTAL_TIME\" INTEGER," + // 10: totalTime
                "\"CAN_ANSWER\" INTEGER," + // 11: canAnswer
                "\"ANSWERED_COUNT\" INTEGER," + // 12: answeredCount
                "\"HAS_PUSH\" INTEGER NOT NULL );"); // 13: hasPush
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"EXAM_ANSWER_STORE_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, DownloadStateEntity entity) {
        // Clearing first resets every parameter to NULL, so a nullable value skipped below is
        // written as NULL and not as whatever an earlier use of the same statement left bound.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so that SQLite assigns the key; a non-null id is
        // written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Getters map by position, not by name: getProgress fills STUDENT_ID, getTotal RECORD_ID,
        // getCount QUESTION_ID, getTitle QUESTION_TYPE, getFileCount QUESTION_SUB_ID, getLabel
        // ANSWER, getIndex ANSWER_TIME, getFlags SEQUENCE, getVersion FAVORITE, getLastUpdate
        // TOTAL_TIME, getRank CAN_ANSWER, getLevel ANSWERED_COUNT and isEnabled HAS_PUSH.
        stmt.bindLong(2, entity.getProgress());
        stmt.bindLong(3, entity.getTotal());
        stmt.bindLong(4, entity.getCount());
 
        String questionType = entity.getTitle();
        if (questionType != null) {
            stmt.bindString(5, questionType);
        }
        stmt.bindLong(6, entity.getFileCount());
 
        String answer = entity.getLabel();
        if (answer != null) {
            stmt.bindString(7, answer);
        }
        stmt.bindLong(8, entity.getIndex());
        stmt.bindLong(9, entity.getFlags());
 
        Integer favorite = entity.getVersion();
        if (favorite != null) {
            stmt.bindLong(10, favorite);
        }
 
        Long totalTime = entity.getLastUpdate();
        if (totalTime != null) {
            stmt.bindLong(11, totalTime);
        }
 
        Integer canAnswer = entity.getRank();
        if (canAnswer != null) {
            stmt.bindLong(12, canAnswer);
        }
 
        Integer answeredCount = entity.getLevel();
        if (answeredCount != null) {
            stmt.bindLong(13, answeredCount);
        }
        // true is stored as 1 and false as 0.
        stmt.bindLong(14, entity.isEnabled() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadStateEntity entity) {
        // Same binding for a raw SQLiteStatement. Both overloads must use the same getters at the
        // same indices, or a row's contents will depend on which path wrote it.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getProgress());
        stmt.bindLong(3, entity.getTotal());
        stmt.bindLong(4, entity.getCount());
 
        String questionType = entity.getTitle();
        if (questionType != null) {
            stmt.bindString(5, questionType);
        }
        stmt.bindLong(6, entity.getFileCount());
 
        String answer = entity.getLabel();
        if (answer != null) {
            stmt.bindString(7, answer);
        }
        stmt.bindLong(8, entity.getIndex());
        stmt.bindLong(9, entity.getFlags());
 
        Integer favorite = entity.getVersion();
        if (favorite != null) {
            stmt.bindLong(10, favorite);
        }
 
        Long totalTime = entity.getLastUpdate();
        if (totalTime != null) {
            stmt.bindLong(11, totalTime);
        }
 
        Integer canAnswer = entity.getRank();
        if (canAnswer != null) {
            stmt.bindLong(12, canAnswer);
        }
 
        Integer answeredCount = entity.getLevel();
        if (answeredCount != null) {
            stmt.bindLong(13, answeredCount);
        }
        stmt.bindLong(14, entity.isEnabled() ? 1L: 0L);
    }

    @Override
    public Long getKey(DownloadStateEntity entity) {
        // Returns null for a null entity and also for an entity that has not been inserted yet,
        // whose id is still null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DownloadStateEntity entity) {
        // Unlike getKey, this dereferences entity, so the argument must not be null. A result of
        // false means the entity has no row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(DownloadStateEntity entity, long rowId) {
        // rowId is the id SQLite gave the new row, for example 17. The entity's id becomes 17, so
        // later updates and deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public DownloadStateEntity readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's columns begin; with offset 3, the id
        // comes from column 3 and HAS_PUSH from column 16. Nullable columns are checked with
        // isNull first, so a NULL comes back as null and not as a number.
        DownloadStateEntity entity = new DownloadStateEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // studentId
            cursor.getInt(offset + 2), // recordId
            cursor.getInt(offset + 3), // questionId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // questionType
            cursor.getInt(offset + 5), // questionSubId
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // answer
            cursor.getInt(offset + 7), // answerTime
            cursor.getInt(offset + 8), // sequence
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // favorite
            cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10), // totalTime
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // canAnswer
            cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12), // answeredCount
            cursor.getShort(offset + 13) != 0 // hasPush
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DownloadStateEntity entity, int offset) {
        // Overwrites every field of an existing entity from the cursor, using setters in the same
        // column order that bindValues uses for getters.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setProgress(cursor.getInt(offset + 1));
        entity.setTotal(cursor.getInt(offset + 2));
        entity.setCount(cursor.getInt(offset + 3));
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFileCount(cursor.getInt(offset + 5));
        entity.setLabel(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIndex(cursor.getInt(offset + 7));
        entity.setFlags(cursor.getInt(offset + 8));
        entity.setVersion(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setLastUpdate(cursor.isNull(offset + 10) ? null : cursor.getLong(offset + 10));
        entity.setRank(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setLevel(cursor.isNull(offset + 12) ? null : cursor.getInt(offset + 12));
        // Any non-zero HAS_PUSH value, not only 1, reads as true.
        entity.setEnabled(cursor.getShort(offset + 13) != 0);
     }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column and returns null when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
