package com.bradaria.course.entity

import com.bradaria.core.BaseEntity

/**
 * Province and course modifiable numbers are separate counters, each a non-null Int.
 */
data class ExamPlanEntity(
    val provinceId: Int,
    val provinceName: String?,
    val provinceModifiableNumber: Int,
    val courseModifiableNumber: Int,
    val examSubjectArrangeDTOs: List<ExamPlanDateEntity>?
) : BaseEntity {
    /** The exam dates with their subject arrangements; same list as examSubjectArrangeDTOs. */
    val subjectArrangeDTOs: List<ExamPlanDateEntity>?
        get() = examSubjectArrangeDTOs
}
