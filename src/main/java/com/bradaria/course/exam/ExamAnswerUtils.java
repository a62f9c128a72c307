/*
 * Copies exam answers between server-side models and the local greenDAO answer store, and keeps
 * downloaded paper records there. Rows in the answer store are keyed by the current student id
 * (read from UserUtils on each query), a record id, a question id and a sub-question id.
 * findAnswer performs that four-part lookup, and every save, update and mark method first resolves
 * the existing row through it. saveQuestionAnswer flattens one question, including its blanks or
 * sub-questions, into one or more DownloadStateEntity rows. It then inserts or merges each row
 * through saveAnswerForced.
 */
package com.bradaria.course.exam;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bradaria.app.ExamAnswerStoreEntityDao;
import com.bradaria.app.ExamPaperEntityDao;
import com.bradaria.core.greendao.dao.DatabaseManager;
import com.bradaria.core.greendao.dao.DownloadRecordEntity;
import com.bradaria.core.greendao.dao.DownloadStateEntity;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.core.utils.UserUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ExamAnswerUtils {
    /**
     * Builds one DownloadStateEntity per answer in the request, filling the shared fields from the
     * request and the rest from each answer. Returns null, not an empty list, for a null request
     * or an empty answer list.
     */
    @Nullable
    public static List<DownloadStateEntity> buildAnswerStores(ExamAnswerRequest request) {
        List<DownloadStateEntity> list = new ArrayList<DownloadStateEntity>();

        if (request == null) {
            return null;
        }
        if (request.getAnswers() == null || request.getAnswers().size() < 1) {
            return null;
        }

        List<ExamAnswerEntity> answers = request.getAnswers();
        int count = answers.size();
        ExamAnswerEntity answer;
        DownloadStateEntity store;
        for (int i = 0; i < count; ++i) {
            answer = answers.get(i);
            store = new DownloadStateEntity();
            try {
                // The request's progress string is parsed again for every entry, so each entity
                // gets the same value: "12" gives 12 in every entity.
                store.setProgress(Integer.parseInt(request.getProgress()));
            } catch (Exception ex) {
                // a value that is not a number is left unset
            }
            store.setTotal(request.getTotal());
            store.setLabel(answer.getLabel());
            store.setIndex(answer.getIndex());
            store.setTitle(answer.getTitle());
            store.setFileCount(answer.getFileCount());
            store.setCount(answer.getCount());
            store.setFlags(answer.getFlags());
            list.add(store);
        }

        return list;
    }

    /**
     * Merges a new answer into the row already stored under the same record, question and
     * sub-question ids. Nothing is written when no row exists, so a first-time save must go
     * through saveAnswerForced or upsertAnswer.
     */
    public static void saveAnswer(Context context, DownloadStateEntity answer, boolean answered) {
        if (answer == null) {
            return;
        }

        DownloadStateEntity entity = findAnswer(context, answer.getTotal(), answer.getCount(), answer.getFileCount());
        if (entity == null) {
            return;
        }
        // Example: a stored row with enabled false and answered true returns here unchanged. With
        // answered false, the same row has its label, index and enabled flag overwritten.
        if (!entity.isEnabled() && answered) {
            return;
        }
        entity.setLabel(answer.getLabel());
        entity.setIndex(answer.getIndex());
        // The stored title is only filled when it is still null, so the first title saved for a
        // row is kept.
        if (entity.getTitle() == null) {
            entity.setTitle(answer.getTitle());
        }
        entity.setEnabled(answer.isEnabled());
        AbstractDao session = DatabaseManager.getDaoSession(context).getExamAnswerStoreEntityDao();
        session.update(entity);
    }

    /**
     * Same merge as saveAnswer, but with no enabled gate. It copies the flags and leaves the
     * stored enabled value alone.
     */
    public static void updateAnswer(Context context, DownloadStateEntity answer) {
        if (answer == null) {
            return;
        }

        DownloadStateEntity entity = findAnswer(context, answer.getTotal(), answer.getCount(), answer.getFileCount());
        if (entity == null) {
            return;
        }
        entity.setLabel(answer.getLabel());
        entity.setIndex(answer.getIndex());
        entity.setFlags(answer.getFlags());
        if (entity.getTitle() == null) {
            entity.setTitle(answer.getTitle());
        }
        AbstractDao session = DatabaseManager.getDaoSession(context).getExamAnswerStoreEntityDao();
        session.update(entity);
    }

    /**
     * Lists the current student's rows for one record in ascending Sequence order. A failed query
     * yields null rather than an empty list.
     */
    @Nullable
    public static List<DownloadStateEntity> getAnswerStores(Context context, int recordId) {
        AbstractDao session = DatabaseManager.getDaoSession(context).getExamAnswerStoreEntityDao();

        QueryBuilder<DownloadStateEntity> qb = session.queryBuilder();
        qb.where(
                ExamAnswerStoreEntityDao.Properties.StudentId.eq(UserUtils.getStudentId(context)),
                ExamAnswerStoreEntityDao.Properties.RecordId.eq(recordId)
        );
        qb.orderAsc(ExamAnswerStoreEntityDao.Properties.Sequence);

        List<DownloadStateEntity> list;
        try {
            list = qb.list();
        } catch (Exception ex) {
            list = null;
        }
        return list;
    }

    /**
     * Returns true when at least one of the student's rows for the record has a null or empty
     * Answer. It returns false when no such row exists or when the query throws.
     */
    public static boolean hasAnswers(Context context, int recordId) {
        AbstractDao session = DatabaseManager.getDaoSession(context).getExamAnswerStoreEntityDao();

        QueryBuilder<DownloadStateEntity> qb = session.queryBuilder();
        qb.where(
                ExamAnswerStoreEntityDao.Properties.StudentId.eq(UserUtils.getStudentId(context)),
                ExamAnswerStoreEntityDao.Properties.RecordId.eq(recordId),
                qb.or(ExamAnswerStoreEntityDao.Properties.Answer.eq(""), ExamAnswerStoreEntityDao.Properties.Answer.isNull())
        );

        List<DownloadStateEntity> list;
        try {
            list = qb.list();
        } catch (Exception ex) {
            list = null;
            ex.printStackTrace();
        }
        return !CollectionUtils.isEmpty(list);
    }

    /**
     * Looks up the paper row whose RecordId equals recordId, returning null when none exists.
     * greenDAO's unique() throws if more than one row matches.
     */
    public static DownloadRecordEntity getExamPaper(Context context, int recordId) {
        AbstractDao session = DatabaseManager.getDaoSession(context).getExamPaperEntityDao();

        QueryBuilder<DownloadRecordEntity> qb = session.queryBuilder();
        qb.where(
                ExamPaperEntityDao.Properties.RecordId.eq(recordId)
        );

        return qb.unique();
    }

    /**
     * Returns the row with the lowest Sequence whose Answer equals the empty string, or null. Rows
     * with a null Answer do not match this query, unlike in hasAnswers.
     */
    public static DownloadStateEntity findLatestAnswer(Context context, int recordId) {
        AbstractDao session = DatabaseManager.getDaoSession(context).getExamAnswerStoreEntityDao();

        QueryBuilder<DownloadStateEntity> qb = session.queryBuilder();
        qb.where(
                ExamAnswerStoreEntityDao.Properties.StudentId.eq(UserUtils.getStudentId(context)),
                ExamAnswerStoreEntityDao.Properties.RecordId.eq(recordId),
                ExamAnswerStoreEntityDao.Properties.Answer.eq("")
        );
        qb.orderAsc(ExamAnswerStoreEntityDao.Properties.Sequence);
        qb.limit(1);

        return qb.unique();
    }

    /**
     * Maps total to RecordId, count to QuestionId and flags to QuestionSubId. Callers pass an
     * entity's getTotal(), getCount() and getFileCount() in that order.
     */
    public static DownloadStateEntity findAnswer(Context context, int total, int count, int flags) {
        try {
            AbstractDao session = DatabaseManager.getDaoSession(context).getExamAnswerStoreEntityDao();

            QueryBuilder<DownloadStateEntity> qb = session.queryBuilder();
            qb.where(
                    ExamAnswerStoreEntityDao.Properties.StudentId.eq(UserUtils.getStudentId(context)),
                    ExamAnswerStoreEntityDao.Properties.RecordId.eq(total),
                    ExamAnswerStoreEntityDao.Properties.QuestionId.eq(count),
                    ExamAnswerStoreEntityDao.Properties.QuestionSubId.eq(flags)
            );
            qb.limit(1);

            return qb.unique();
        } catch (Exception ex) {
            return null;
        }
    }

    /**
     * Sets the stored row's enabled flag to true and writes it back. It does nothing if the entity
     * is null or no matching row exists.
     */
    public static void markAnswered(Context context, DownloadStateEntity answer) {
        if (answer == null) {
            return;
        }

        AbstractDao session = DatabaseManager.getDaoSession(context).getExamAnswerStoreEntityDao();

        DownloadStateEntity entity = findAnswer(
                context,
                answer.getTotal(),
                answer.getCount(),
                answer.getFileCount());
        if (entity == null) {
            return;
        }
        entity.setEnabled(true);

        session.update(entity);
    }

    /**
     * Insert-or-merge entry point used when saving downloaded question answers.
     */
    public static void saveAnswerForced(Context context, DownloadStateEntity answer, boolean answered) {
        // switch on greenDAO query logging
        QueryBuilder.LOG_SQL = true;
        // LOG_SQL and LOG_VALUES are static fields, so from the first call on, logging stays
        // enabled for every greenDAO query in the process.
        QueryBuilder.LOG_VALUES = true;
        if (answer == null) {
            return;
        }

        AbstractDao session = DatabaseManager.getDaoSession(context).getExamAnswerStoreEntityDao();

        DownloadStateEntity entity = findAnswer(
                context,
                answer.getTotal(),
                answer.getCount(),
                answer.getFileCount());
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        try {
            // A missing row sends the given object itself to session.insert. An existing row is merged
            // through saveAnswer, which applies the answered gate.
            if (entity == null) {
                session.insert(answer);
            } else {
                saveAnswer(context, answer, answered);
            }
        } catch (Exception ex) {
            // storage errors are ignored
        }
    }

    /**
     * Bulk-deletes all of the student's rows for one record with a single DELETE statement.
     * Because the delete does not detach entities, objects already loaded into the DAO's identity
     * scope stay cached in memory.
     */
    public static void deleteAnswers(Context context, int recordId) {
        AbstractDao session = DatabaseManager.getDaoSession(context).getExamAnswerStoreEntityDao();

        QueryBuilder<DownloadStateEntity> qb = session.queryBuilder();
        qb.where(
                ExamAnswerStoreEntityDao.Properties.StudentId.eq(UserUtils.getStudentId(context)),
                ExamAnswerStoreEntityDao.Properties.RecordId.eq(recordId)
        );

        qb.buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Persists the answers for a whole list of questions. It stores nothing for a null context, a
     * null or empty list, or a record id of 0.
     */
    public static void saveQuestionAnswers(Context context, List<ExamQuestionEntity> questions, int recordId) {
        if (context == null || questions == null) {
            return;
        }

        int count = questions.size();
        if (count < 1 || recordId == 0) {
            return;
        }

        for (int i = 0; i < count; ++i) {
            ExamQuestionEntity question = questions.get(i);
            // A null entry is skipped; the questions after it are still saved.
            if (question == null) {
                continue;
            }
            // The student id is read again for each question, and every top-level question is
            // saved with parent id 0.
            saveQuestionAnswer(context, question, UserUtils.getStudentId(context), recordId, 0);
        }
    }

    /**
     * Dispatches on questionType to choose how many rows a question produces. Types not listed
     * here save nothing.
     */
    public static void saveQuestionAnswer(Context context, ExamQuestionEntity question, int studentId, int recordId, int parentId) {
        if (question == null) {
            return;
        }
        DownloadStateEntity answer;
        if (TextUtils.equals(question.questionType, "SINGLE_CHOICE")
                || TextUtils.equals(question.questionType, "MULTI_CHOICE")
                || TextUtils.equals(question.questionType, "JUDGE_CHOICE")
                || TextUtils.equals(question.questionType, "ESSAY")) {
            // Choice and essay questions produce exactly one row, holding the student's answer,
            // with 0 as the sub-question value.
            answer = new DownloadStateEntity(
                    null,
                    studentId,
                    recordId,
                    question.questionId,
                    null,
                    0,
                    question.studentAnswer,
                    0,
                    question.sequence,
                    question.favorite,
                    question.timeStamp,
                    question.canAnswer,
                    question.answeredCount,
                    true);
            saveAnswerForced(context, answer, true);
        } else if (TextUtils.equals(question.questionType, "ORDER_FILL_BLANK")
                || TextUtils.equals(question.questionType, "DISORDER_FILL_BLANK")) {
            // Fill-blank questions produce one row per non-null blank. The blank's questionId
            // takes the slot that holds 0 for choice questions, and each row holds that blank's
            // own answer.
            List<ExamBlankEntity> blanks = question.blankList;
            if (blanks != null) {
                int size = blanks.size();
                // An empty blank list returns early and saves nothing, as does a null blank list.
                if (size < 1) {
                    return;
                }
                ExamBlankEntity blank;
                for (int i = 0; i < size; ++i) {
                    blank = blanks.get(i);
                    if (blank == null) {
                        continue;
                    }
                    answer = new DownloadStateEntity(
                            null,
                            studentId,
                            recordId,
                            question.questionId,
                            question.questionType,
                            blank.questionId,
                            blank.answer,
                            0,
                            question.sequence,
                            question.favorite,
                            question.timeStamp,
                            question.canAnswer,
                            question.answeredCount,
                            true);
                    saveAnswerForced(context, answer, true);
                }
            }
        } else if (TextUtils.equals(question.questionType, "READING_COMPREHENSION")
                || TextUtils.equals(question.questionType, "MANY_TO_MANY")) {
            // Reading and many-to-many questions save one row per sub-question, using the
            // sub-question's own id, answer and sequence. The favourite, timestamp, canAnswer and
            // answeredCount values come from the parent.
            List<ExamQuestionEntity> subQuestions = question.subQuestions;
            if (subQuestions != null) {
                int size = subQuestions.size();
                if (size < 1) {
                    return;
                }
                ExamQuestionEntity subQuestion;
                for (int i = 0; i < size; ++i) {
                    subQuestion = subQuestions.get(i);
                    if (subQuestion == null) {
                        continue;
                    }
                    answer = new DownloadStateEntity(
                            null,
                            studentId,
                            recordId,
                            subQuestion.questionId,
                            null,
                            0,
                            subQuestion.studentAnswer,
                            0,
                            subQuestion.sequence,
                            question.favorite,
                            question.timeStamp,
                            question.canAnswer,
                            question.answeredCount,
                            true);
                    saveAnswerForced(context, answer, true);
                }
            }
        } else if (TextUtils.equals(question.questionType, "JUDGE_ESSAY")) {
            List<ExamQuestionEntity> subQuestions = question.subQuestions;
            // Exactly two sub-questions are required; any other count, or a null list, saves
            // nothing. Example: three sub-questions return here without writing a row.
            if (subQuestions == null || subQuestions.size() != 2) {
                return;
            }
            ExamQuestionEntity subQuestion;
            for (int i = 0; i < 2; ++i) {
                subQuestion = subQuestions.get(i);
                if (subQuestion == null) {
                    continue;
                }
                // Both rows use the parent's questionId and sequence, and they differ only in the
                // sub-question id and answer.
                answer = new DownloadStateEntity(
                        null,
                        studentId,
                        recordId,
                        question.questionId,
                        null,
                        subQuestion.questionId,
                        subQuestion.studentAnswer,
                        0,
                        question.sequence,
                        question.favorite,
                        question.timeStamp,
                        question.canAnswer,
                        question.answeredCount,
                        true);
                saveAnswerForced(context, answer, true);
            }
        } else if (TextUtils.equals(question.questionType, "COMPREHENSIVE")) {
            // Comprehensive questions recurse once per sub-question, with this question's id as
            // the parent id. A null sub-question is absorbed by the null check at the top of the
            // recursive call.
            List<ExamQuestionEntity> subQuestions = question.subQuestions;
            if (subQuestions != null) {
                int size = subQuestions.size();
                if (size < 1) {
                    return;
                }
                ExamQuestionEntity subQuestion;
                for (int i = 0; i < size; ++i) {
                    subQuestion = subQuestions.get(i);
                    saveQuestionAnswer(context, subQuestion, studentId, recordId, question.questionId);
                }
            }
        }
    }

    /**
     * Inserts the answer when no row matches; otherwise updateAnswer merges it, which runs the
     * findAnswer lookup a second time. Storage failures are swallowed.
     */
    public static void upsertAnswer(Context context, DownloadStateEntity answer) {
        // switch on greenDAO query logging
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        if (answer == null) {
            return;
        }

        AbstractDao session = DatabaseManager.getDaoSession(context).getExamAnswerStoreEntityDao();

        DownloadStateEntity entity = findAnswer(
                context,
                answer.getTotal(),
                answer.getCount(),
                answer.getFileCount());
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
        try {
            if (entity == null) {
                session.insert(answer);
            } else {
                updateAnswer(context, answer);
            }
        } catch (Exception ex) {
            // storage errors are ignored
        }
    }

    /**
     * Replaces the stored paper row: the row whose RecordId equals the paper's getSequence() value
     * is removed, then the paper is inserted. paper must not be null, because getSequence() is
     * called on it before any check.
     */
    public static void savePaper(Context context, DownloadRecordEntity paper) {
        AbstractDao session = DatabaseManager.getDaoSession(context).getExamPaperEntityDao();

        QueryBuilder<DownloadRecordEntity> qb = session.queryBuilder();
        qb.where(
                ExamPaperEntityDao.Properties.RecordId.eq(paper.getSequence())
        );

        DownloadRecordEntity entity = qb.unique();
        // Any row found is passed to session.delete before the given paper goes to session.insertOrReplace.
        if (entity != null) {
            session.delete(entity);
        }
        session.insertOrReplace(paper);
    }
}
