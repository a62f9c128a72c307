/*
 * Maps FaqQuestionEntity objects to the FAQ_QUESTION_ENTITY table through greenDAO's AbstractDao,
 * keyed by a nullable Long row id. Seven columns hold plain ints and strings. The eighth,
 * SUB_QUESTION_ID, holds a List<Integer> that the shared IntegerListConverter turns into TEXT in
 * bindValues and back into a list in readEntity. createTable also adds a unique index over
 * ORDER_ID and QUESTION_ID, so each pair can occupy only one row. After an insert,
 * updateKeyAfterInsert copies the assigned row id onto the entity.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.converter.IntegerListConverter;
import com.bradaria.core.greendao.imentity.FaqQuestionEntity;

import org.greenrobot.greendao.Property;

import java.util.List;

/**
 * DAO for table "FAQ_QUESTION_ENTITY".
 */
public class FaqQuestionEntityDao extends org.greenrobot.greendao.AbstractDao<FaqQuestionEntity, Long> {

    public static final String TABLENAME = "FAQ_QUESTION_ENTITY";

    /**
     * Properties of entity FaqQuestionEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OrderId = new Property(1, int.class, "orderId", false, "ORDER_ID");
        public final static Property QuestionId = new Property(2, int.class, "questionId", false, "QUESTION_ID");
        public final static Property QuestionContent = new Property(3, String.class, "questionContent", false, "QUESTION_CONTENT");
        public final static Property QuestionName = new Property(4, String.class, "questionName", false, "QUESTION_NAME");
        public final static Property AnswerContentType = new Property(5, int.class, "answerContentType", false, "ANSWER_CONTENT_TYPE");
        public final static Property AnswerContent = new Property(6, String.class, "answerContent", false, "ANSWER_CONTENT");
        /**
         * Typed as String because the column is TEXT, although the entity field is a List<Integer>
         * that passes through integerListConverter.
         */
        public final static Property SubQuestionId = new Property(7, String.class, "subQuestionId", false, "SUB_QUESTION_ID");
    };

    /**
     * One converter instance serves every bind and read on this DAO.
     */
    private final IntegerListConverter integerListConverter = new IntegerListConverter();

    public FaqQuestionEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        // The same prefix is reused for the index statement, so with ifNotExists true neither the
        // table nor the index creation fails when they already exist. The unique index rejects a
        // second row with the same ORDER_ID and QUESTION_ID, for example (7, 3) twice, unless the
        // insert uses a conflict clause such as OR REPLACE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAQ_QUESTION_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"ORDER_ID\" INTEGER NOT NULL ," + // 1: orderId
                "\"QUESTION_ID\" INTEGER NOT NULL ," + // 2: questionId
                "\"QUESTION_CONTENT\" TEXT," + // 3: questionContent
                "\"QUESTION_NAME\" TEXT," + // 4: questionName
                "\"ANSWER_CONTENT_TYPE\" INTEGER NOT NULL ," + // 5: answerContentType
                "\"ANSWER_CONTENT\" TEXT," + // 6: answerContent
                "\"SUB_QUESTION_ID\" TEXT);"); // 7: subQuestionId
        // Add Indexes
        db.execSQL("CREATE UNIQUE INDEX " + constraint + "IDX_FAQ_QUESTION_ENTITY_ORDER_ID_QUESTION_ID ON \"FAQ_QUESTION_ENTITY\"" +
                " (\"ORDER_ID\" ASC,\"QUESTION_ID\" ASC);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAQ_QUESTION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, FaqQuestionEntity entity) {
        // Clearing first makes every skipped nullable parameter bind as NULL, including parameter
        // 8 when the list is null.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrderId());
        stmt.bindLong(3, entity.getQuestionId());
 
        String questionContent = entity.getQuestionContent();
        if (questionContent != null) {
            stmt.bindString(4, questionContent);
        }
 
        String questionName = entity.getQuestionName();
        if (questionName != null) {
            stmt.bindString(5, questionName);
        }
        stmt.bindLong(6, entity.getAnswerContentType());
 
        String answerContent = entity.getAnswerContent();
        if (answerContent != null) {
            stmt.bindString(7, answerContent);
        }
 
        // A null list is stored as NULL. A non-null list, even an empty one, goes through the
        // converter and is stored as whatever string it returns.
        List<Integer> subQuestionId = entity.getSubQuestionId();
        if (subQuestionId != null) {
            stmt.bindString(8, integerListConverter.convertToDatabaseValue(subQuestionId));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaqQuestionEntity entity) {
        // Mirrors the DatabaseStatement overload; both must convert subQuestionId in the same way.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getOrderId());
        stmt.bindLong(3, entity.getQuestionId());
 
        String questionContent = entity.getQuestionContent();
        if (questionContent != null) {
            stmt.bindString(4, questionContent);
        }
 
        String questionName = entity.getQuestionName();
        if (questionName != null) {
            stmt.bindString(5, questionName);
        }
        stmt.bindLong(6, entity.getAnswerContentType());
 
        String answerContent = entity.getAnswerContent();
        if (answerContent != null) {
            stmt.bindString(7, answerContent);
        }
 
        List<Integer> subQuestionId = entity.getSubQuestionId();
        if (subQuestionId != null) {
            stmt.bindString(8, integerListConverter.convertToDatabaseValue(subQuestionId));
        }
    }

    @Override
    public Long getKey(FaqQuestionEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FaqQuestionEntity entity) {
        // Needs a non-null entity; a result of false means there is no row id yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    protected final Long updateKeyAfterInsert(FaqQuestionEntity entity, long rowId) {
        // Copies the row id that SQLite assigned, for example 12, onto the entity.
        entity.setId(Long.valueOf(rowId));
        return rowId;
    }
    
    @Override
    public FaqQuestionEntity readEntity(Cursor cursor, int offset) {
        // Reads eight columns from offset onward. A NULL SUB_QUESTION_ID gives a null list without
        // calling the converter, and any non-NULL string is handed to convertToEntityProperty.
        FaqQuestionEntity entity = new FaqQuestionEntity(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // orderId
            cursor.getInt(offset + 2), // questionId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // questionContent
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // questionName
            cursor.getInt(offset + 5), // answerContentType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // answerContent
            cursor.isNull(offset + 7) ? null : integerListConverter.convertToEntityProperty(cursor.getString(offset + 7)) // subQuestionId
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FaqQuestionEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setOrderId(cursor.getInt(offset + 1));
        entity.setQuestionId(cursor.getInt(offset + 2));
        entity.setQuestionContent(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setQuestionName(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAnswerContentType(cursor.getInt(offset + 5));
        entity.setAnswerContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // Uses the same null guard as the constructor path, so both read methods give the same
        // list for the same row.
        entity.setSubQuestionId(cursor.isNull(offset + 7) ? null : integerListConverter.convertToEntityProperty(cursor.getString(offset + 7)));
     }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null only when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
}
