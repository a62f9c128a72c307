/*
 * Static helpers for exam screens. They map a question type name to its display string resource
 * and test whether a question has analysis text. They also find a question in a list by its own id
 * or by the id of one of its blanks or direct sub-questions, and read the stored state of an
 * answer.
 */
package com.bradaria.course.exam;

import android.content.Context;
import android.text.TextUtils;

import com.bradaria.core.greendao.dao.DownloadStateEntity;
import com.bradaria.course.R;

import java.util.List;

public class ExamHelper {
    /**
     * Returns 0 for null or unrecognised names, so callers should check for 0 before using the
     * result as a resource id. The ordered and unordered fill-blank types share one string.
     */
    public static int getQuestionTypeRes(String typeName) {
        if (typeName == null) {
            return 0;
        }
        int strRes = 0;
        if (typeName.equals("SINGLE_CHOICE")) {
            strRes = R.string.question_type_signle_choice;
        } else if (typeName.equals("MULTI_CHOICE")) {
            strRes = R.string.question_type_multi_choice;
        } else if (typeName.equals("JUDGE_CHOICE")) {
            strRes = R.string.question_type_judge_choice;
        } else if (typeName.equals("SUBJECTIVE")) {
            strRes = R.string.question_type_subjective;
        } else if (typeName.equals("ORDER_FILL_BLANK")) {
            strRes = R.string.question_type_fill_blank;
        } else if (typeName.equals("DISORDER_FILL_BLANK")) {
            strRes = R.string.question_type_fill_blank;
        } else if (typeName.equals("JUDGE_ESSAY")) {
            strRes = R.string.question_type_judge_essay;
        } else if (typeName.equals("ESSAY")) {
            strRes = R.string.question_type_essay;
        } else if (typeName.equals("COMPREHENSIVE")) {
            strRes = R.string.question_type_comprehensive;
        } else if (typeName.equals("READING_COMPREHENSION")) {
            strRes = R.string.question_type_reading_comprehension;
        } else if (typeName.equals("MANY_TO_MANY")) {
            strRes = R.string.question_type_many_to_many;
        }
        return strRes;
    }

    /**
     * True only when the analysis text is non-null and non-empty.
     */
    public static boolean hasAnalysis(ExamQuestionEntity question) {
        if (question == null) {
            return false;
        }
        return question != null && !TextUtils.isEmpty(question.analysis);
    }

    /**
     * 查找题目的索引位置
     */
    public static int indexOfQuestion(List<ExamQuestionEntity> questions,
                                      int id) {
        if (questions == null) {
            return 0;
        }
        int size = questions.size();
        if (size < 1) {
            return 0;
        }

        for (int i = 0; i < size; i++) {
            ExamQuestionEntity q = questions.get(i);
            if (containsId(q, id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Searches one level only. The blanks and sub-questions of a sub-question are not checked.
     */
    public static boolean containsId(ExamQuestionEntity question, int id) {
        if (question == null) {
            return false;
        }
        if (id == question.questionId) {
            return true;
        }
        List<ExamBlankEntity> blanks = question.blankList;
        List<ExamQuestionEntity> composes = question.subQuestions;
        if (blanks != null) {
            int count = blanks.size();
            if (count > 0) {
                for (int index = 0; index < count; index++) {
                    ExamBlankEntity b = blanks.get(index);
                    if (b != null && b.id == id) {
                        return true;
                    }
                }
            }
        }

        if (composes != null) {
            int count = composes.size();
            if (count > 0) {
                for (int index = 0; index < count; index++) {
                    ExamQuestionEntity sq = composes.get(index);
                    if (sq != null && sq.questionId == id) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 查询答案状态
     */
    public static int getAnswerState(Context context, int id) {
        DownloadStateEntity store = ExamAnswerUtils.findLatestAnswer(context.getApplicationContext(), id);
        if (store == null) {
            return -1;
        }
        return store.getFileCount() != 0 ? store.getFileCount() :
                store.getCount();
    }
}
