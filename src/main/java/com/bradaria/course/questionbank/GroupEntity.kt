package com.bradaria.course.questionbank

/**
 * The answer-card cells of one question type under its title.
 */
data class GroupEntity(
    val title: String,
    val cards: List<ExamCardEntity>?
)
