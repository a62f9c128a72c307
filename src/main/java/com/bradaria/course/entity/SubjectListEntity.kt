package com.bradaria.course.entity

/**
 * One subject of a term. subjectStatus 0 means the subject has not started.
 */
data class SubjectListEntity(
    val subjectId: Int,
    val subjectName: String?,
    val subjectStatus: Int,
    val labelList: Array<String?>?,
    val totalLessonCountOfStarted: Int,
    val totalLessonCountOfAll: Int,
    val absenceLessonCount: Int,
    val score: Int,
    val beginDate: String?,
    val endDate: String?,
    val roundIds: IntArray?
)
