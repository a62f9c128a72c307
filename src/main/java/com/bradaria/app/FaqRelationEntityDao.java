/*
 * Maps FaqRelationEntity objects to the FAQ_RELATION_ENTITY table through greenDAO's AbstractDao,
 * keyed by orderId, a primitive long stored in _id. Unlike the other tables here, the key is never
 * null and never generated. bindValues always binds it, so the caller chooses each row's key. Two
 * list fields are turned into TEXT by CardQuestionConverter and GuessQuestionConverter on the way
 * in and parsed back on the way out. NULL list columns are read as null lists.
 */
package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.converter.CardQuestionConverter;
import com.bradaria.core.converter.GuessQuestionConverter;
import com.bradaria.core.greendao.imentity.FaqRelationEntity;
import com.bradaria.core.greendao.imentity.GuessQuestionsEntity;
import com.bradaria.message.entity.CardQuestionDtosEntity;

import org.greenrobot.greendao.Property;

import java.util.List;

/**
 * DAO for table "FAQ_RELATION_ENTITY".
 */
public class FaqRelationEntityDao extends org.greenrobot.greendao.AbstractDao<FaqRelationEntity, Long> {

    public static final String TABLENAME = "FAQ_RELATION_ENTITY";

    /**
     * Properties of entity FaqRelationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The primary key is a primitive long, so 0 is a real key and not an unset marker.
         */
        public final static Property OrderId = new Property(0, long.class, "orderId", true, "_id");
        public final static Property CardQuestionDtos = new Property(1, String.class, "cardQuestionDtos", false, "CARD_QUESTION_DTOS");
        public final static Property SimilarQuestions = new Property(2, String.class, "similarQuestions", false, "SIMILAR_QUESTIONS");
        public final static Property UpdateTime = new Property(3, long.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Welcome = new Property(4, String.class, "welcome", false, "WELCOME");
    };

    /**
     * Converter names differ from the column names: cardQuestionDtosConverter handles
     * CARD_QUESTION_DTOS and guessQuestionsConverter handles SIMILAR_QUESTIONS.
     */
    private final CardQuestionConverter cardQuestionDtosConverter = new CardQuestionConverter();
    private final GuessQuestionConverter guessQuestionsConverter = new GuessQuestionConverter();

    public FaqRelationEntityDao(org.greenrobot.greendao.internal.DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(org.greenrobot.greendao.database.Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // INTEGER PRIMARY KEY without AUTOINCREMENT makes _id the SQLite rowid itself. Inserting
        // an orderId that already exists raises a constraint error unless a conflict clause
        // replaces the row.
        db.execSQL("CREATE TABLE " + constraint + "\"FAQ_RELATION_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: orderId
                "\"CARD_QUESTION_DTOS\" TEXT," + // 1: cardQuestionDtos
                "\"SIMILAR_QUESTIONS\" TEXT," + // 2: similarQuestions
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 3: updateTime
                "\"WELCOME\" TEXT);"); // 4: welcome
    }

    /** Drops the underlying database table. */
    public static void dropTable(org.greenrobot.greendao.database.Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAQ_RELATION_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(org.greenrobot.greendao.database.DatabaseStatement stmt, FaqRelationEntity entity) {
        stmt.clearBindings();

        // Always bound, even when it is 0, because the primitive key has no null state.
        stmt.bindLong(1, entity.getOrderId());
 
        // A null list leaves its column NULL; a non-null list is stored as the converter's string.
        List<CardQuestionDtosEntity> cardQuestionDtos = entity.getCardQuestionDtos();
        if (cardQuestionDtos != null) {
            stmt.bindString(2, cardQuestionDtosConverter.convertToDatabaseValue(cardQuestionDtos));
        }
 
        List<GuessQuestionsEntity> similarQuestions = entity.getSimilarQuestions();
        if (similarQuestions != null) {
            stmt.bindString(3, guessQuestionsConverter.convertToDatabaseValue(similarQuestions));
        }
        stmt.bindLong(4, entity.getUpdateTime());
 
        String welcome = entity.getWelcome();
        if (welcome != null) {
            stmt.bindString(5, welcome);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FaqRelationEntity entity) {
        // Must bind the same values at the same indices as the DatabaseStatement overload.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getOrderId());
 
        List<CardQuestionDtosEntity> cardQuestionDtos = entity.getCardQuestionDtos();
        if (cardQuestionDtos != null) {
            stmt.bindString(2, cardQuestionDtosConverter.convertToDatabaseValue(cardQuestionDtos));
        }
 
        List<GuessQuestionsEntity> similarQuestions = entity.getSimilarQuestions();
        if (similarQuestions != null) {
            stmt.bindString(3, guessQuestionsConverter.convertToDatabaseValue(similarQuestions));
        }
        stmt.bindLong(4, entity.getUpdateTime());
 
        String welcome = entity.getWelcome();
        if (welcome != null) {
            stmt.bindString(5, welcome);
        }
    }

    @Override
    public Long getKey(FaqRelationEntity entity) {
        // Returns orderId boxed as a Long, or null only when the entity itself is null.
        if(entity != null) {
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FaqRelationEntity entity) {
        // Every call throws, because a primitive key cannot be absent, so code working with this
        // DAO cannot rely on hasKey.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public FaqRelationEntity readEntity(Cursor cursor, int offset) {
        // A NULL list column becomes a null list without a converter call. orderId and updateTime
        // are read directly because their columns are NOT NULL.
        FaqRelationEntity entity = new FaqRelationEntity(
            cursor.getLong(offset + 0), // orderId
            cursor.isNull(offset + 1) ? null : cardQuestionDtosConverter.convertToEntityProperty(cursor.getString(offset + 1)), // cardQuestionDtos
            cursor.isNull(offset + 2) ? null : guessQuestionsConverter.convertToEntityProperty(cursor.getString(offset + 2)), // similarQuestions
            cursor.getLong(offset + 3), // updateTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // welcome
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FaqRelationEntity entity, int offset) {
        entity.setOrderId(cursor.getLong(offset + 0));
        entity.setCardQuestionDtos(cursor.isNull(offset + 1) ? null : cardQuestionDtosConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setSimilarQuestions(cursor.isNull(offset + 2) ? null : guessQuestionsConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setWelcome(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FaqRelationEntity entity, long rowId) {
        // Because _id aliases the rowid, rowId equals the orderId that was bound. For example,
        // inserting orderId 42 returns 42, and the setter leaves the field at 42.
        entity.setOrderId(rowId);
        return rowId;
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No isNull check is needed here because _id is NOT NULL.
        return cursor.getLong(offset + 0);
    }
    
}
