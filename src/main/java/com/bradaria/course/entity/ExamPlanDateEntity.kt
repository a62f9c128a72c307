/*
 * One exam date: arrangement id, time text and its subject arrangements.
 */
package com.bradaria.course.entity

import com.bradaria.core.BaseEntity

data class ExamPlanDateEntity(
    val examArrId: Int,
    val examTime: String?,
    val subjectArrangeDTOs: List<ExamPlanSubjectEntity>?
) : BaseEntity
