package com.bradaria.course.entity

/**
 * One term of a course package with its lesson counts and subjects. currentTerm is 1 for the
 * term the student is in.
 */
data class TermSubjectEntity(
    val term: Int,
    val termCode: String?,
    val currentTerm: Int,
    val termTotalLessonCount: Int,
    val termStartedLessonCount: Int,
    val termAttendLessonCount: Int,
    val studySchedule: String?,
    val subjectList: ArrayList<SubjectListEntity>?
)
