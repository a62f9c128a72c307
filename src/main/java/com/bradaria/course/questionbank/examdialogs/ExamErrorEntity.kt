package com.bradaria.course.questionbank.examdialogs

/**
 * One error type a student can report on a question; selected flips on each tap.
 */
data class ExamErrorEntity(
    val title: String?,
    var selected: Boolean = false
)
