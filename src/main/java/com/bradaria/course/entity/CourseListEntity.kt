/*
 * Study progress summary: passed and total subject counts, three NoExamPlan lesson counts,
 * schedule and description text, an Int exam-plan flag, and term and subject lists.
 */
package com.bradaria.course.entity

import java.util.ArrayList

data class CourseListEntity(
    val passSubjectCount: Int,
    val totalSubjectCount: Int,
    val totalLessonCountNoExamPlan: Int,
    val startedLessonCountNoExamPlan: Int,
    val attendLessonCountNoExamPlan: Int,
    val studySchedule: String?,
    val termDesp: String?,
    val packageHasExamPlan: Int,
    val termSubject: ArrayList<TermSubjectEntity>?,
    val subjectList: ArrayList<SubjectListEntity>?
)
