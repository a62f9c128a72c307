/*
 * A course package with date range strings, Int status flags, order and project ids, study days
 * and a Boolean selection state.
 */
package com.bradaria.course.entity

data class PackageListEntity(
    val beginDate: String?,
    val endDate: String?,
    val isExpired: Int,
    val isFreezed: Int,
    val hasExamPlan: Int,
    val orderDetailId: Long,
    val packageId: Int,
    val packageName: String?,
    val secondProjName: String?,
    val secondProjId: Int,
    val canChangeExamPlan: Int,
    val studyDays: Int,
    val isSelect: Boolean
)
