package com.bradaria.course.ui.vip.exercise;

import com.bradaria.core.greendao.entity.QuestionDetail;

/**
 * A knowledge-tree screen as the question loader sees it.
 */
public interface ExerciseKnowledgeTreeView {

    void showLoading();

    void dismissLoading();

    void onExerciseSelected(QuestionDetail paper);
}
