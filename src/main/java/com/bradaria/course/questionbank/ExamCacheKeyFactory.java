package com.bradaria.course.questionbank;

import com.bradaria.course.exam.ExamQuestionEntity;

/**
 * Key under which a question page puts its question into AppCache.CacheManager; the fragment's
 * arguments carry only this key.
 */
public final class ExamCacheKeyFactory {

    private ExamCacheKeyFactory() {
    }

    public static String create(ExamQuestionEntity entity) {
        return "examQuestion_" + entity.questionId + "_" + entity.sequence + "_" + System.identityHashCode(entity);
    }
}
