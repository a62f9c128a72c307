package com.bradaria.course.ui.vip.exercise;

import com.bradaria.core.greendao.entity.KnowledgeTreeEntity;

/**
 * Told by a knowledge-tree list when a node is long-pressed.
 */
public interface ExerciseKnowledgeTreeCallback {

    void onGroupLongClick(KnowledgeTreeEntity node);
}
