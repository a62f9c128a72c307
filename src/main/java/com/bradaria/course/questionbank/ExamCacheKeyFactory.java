package com.bradaria.course.questionbank;

import com.bradaria.course.exam.ExamQuestionEntity;

/**
 * The key under which a question page's entity waits in the app cache for the page to be made:
 * one key a question object.
 */
public final class ExamCacheKeyFactory {
    private ExamCacheKeyFactory() {
    }

    public static String create(ExamQuestionEntity entity) {
        return "ExamQuestionEntity@" + System.identityHashCode(entity);
    }
}
