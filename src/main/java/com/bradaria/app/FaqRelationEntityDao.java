package com.bradaria.app;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.bradaria.core.converter.CardQuestionConverter;
import com.bradaria.core.converter.GuessQuestionConverter;
import com.bradaria.core.greendao.imentity.FaqRelationEntity;
import com.bradaria.core.greendao.imentity.GuessQuestionsEntity;
import com.bradaria.message.entity.CardQuestionDtosEntity;

import h.b.a.g_2;

import java.util.List;

/**
 * DAO for table "FAQ_RELATION_ENTITY".
 */
public class FaqRelationEntityDao extends h.b.a.a_2<FaqRelationEntity, Long> {

    /**
     * Maps FaqRelationEntity. The key is orderId itself, stored in _id, so callers choose it
     * rather than SQLite.
     */
    public static final String TABLENAME = "FAQ_RELATION_ENTITY";

    /**
     * Properties of entity FaqRelationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key is a primitive long, so there is no null id. Every entity is inserted with an
         * explicit key.
         */
        public final static g_2 OrderId = new g_2(0, long.class, "orderId", true, "_id");
        public final static g_2 CardQuestionDtos = new g_2(1, String.class, "cardQuestionDtos", false, "CARD_QUESTION_DTOS");
        public final static g_2 SimilarQuestions = new g_2(2, String.class, "similarQuestions", false, "SIMILAR_QUESTIONS");
        public final static g_2 UpdateTime = new g_2(3, long.class, "updateTime", false, "UPDATE_TIME");
        public final static g_2 Welcome = new g_2(4, String.class, "welcome", false, "WELCOME");
    };

    /**
     * Each converter turns one list field into TEXT and back. A column must be read with the same
     * converter that wrote it.
     */
    private final CardQuestionConverter cardQuestionDtosConverter = new CardQuestionConverter();
    private final GuessQuestionConverter guessQuestionsConverter = new GuessQuestionConverter();

    public FaqRelationEntityDao(h.b.a.l.a_2 config, AppContext daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(h.b.a.j.a_2 db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id has no AUTOINCREMENT and orderId is always bound, so a row gets exactly the caller's
        // orderId, including 0. A plain INSERT of an orderId already present violates the primary
        // key.
        db.a("CREATE TABLE " + constraint + "\"FAQ_RELATION_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: orderId
                "\"CARD_QUESTION_DTOS\" TEXT," + // 1: cardQuestionDtos
                "\"SIMILAR_QUESTIONS\" TEXT," + // 2: similarQuestions
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 3: updateTime
                "\"WELCOME\" TEXT);"); // 4: welcome
    }

    /** Drops the underlying database table. */
    public static void dropTable(h.b.a.j.a_2 db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAQ_RELATION_ENTITY\"";
        db.a(sql);
    }

    @Override
    protected final void a(h.b.a.j.c_2 stmt, FaqRelationEntity entity) {
        stmt.b();

        // Bound unconditionally, unlike the nullable ids in the other tables. The bound value
        // becomes the rowid.
        stmt.a(1, entity.getOrderId());
 
        // A null list binds nothing, leaving NULL, which reads back as null rather than as an
        // empty list.
        List<CardQuestionDtosEntity> cardQuestionDtos = entity.getCardQuestionDtos();
        if (cardQuestionDtos != null) {
            stmt.a(2, cardQuestionDtosConverter.convertToDatabaseValue(cardQuestionDtos));
        }
 
        List<GuessQuestionsEntity> similarQuestions = entity.getSimilarQuestions();
        if (similarQuestions != null) {
            stmt.a(3, guessQuestionsConverter.convertToDatabaseValue(similarQuestions));
        }
        stmt.a(4, entity.getUpdateTime());
 
        String welcome = entity.getWelcome();
        if (welcome != null) {
            stmt.a(5, welcome);
        }
    }

    @Override
    protected final void a(SQLiteStatement stmt, FaqRelationEntity entity) {
        // Clears the previous entity's bindings so that nullable fields skipped below go in as
        // NULL.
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
    public Long d(FaqRelationEntity entity) {
        if(entity != null) {
            // Boxes the primitive orderId. null is returned only for a null entity.
            return entity.getOrderId();
        } else {
            return null;
        }
    }

    @Override
    protected final boolean h() {
        return true;
    }
    
    @Override
    public FaqRelationEntity a(Cursor cursor, int offset) {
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
    public void a(Cursor cursor, FaqRelationEntity entity, int offset) {
        entity.setOrderId(cursor.getLong(offset + 0));
        entity.setCardQuestionDtos(cursor.isNull(offset + 1) ? null : cardQuestionDtosConverter.convertToEntityProperty(cursor.getString(offset + 1)));
        entity.setSimilarQuestions(cursor.isNull(offset + 2) ? null : guessQuestionsConverter.convertToEntityProperty(cursor.getString(offset + 2)));
        entity.setUpdateTime(cursor.getLong(offset + 3));
        entity.setWelcome(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    @Override
    protected final Long a(FaqRelationEntity entity, long rowId) {
        // The rowid equals the bound orderId, so this writes back the same value.
        entity.setOrderId(rowId);
        return rowId;
    }

    @Override
    public Long b(Cursor cursor, int offset) {
        // No isNull check is needed because _id is declared NOT NULL.
        return cursor.getLong(offset + 0);
    }
    
}
