/*
 * Exam plan change data for an order detail: time, period, current allotment and arrangement list.
 */
package com.bradaria.course.entity

import com.bradaria.core.BaseEntity

data class ExamPlanChangeEntity(
    val ordDetailId: Long,
    val examPlanId: Int,
    val examTime: String?,
    val period: String?,
    val hasAllotExamArr: ExamAllotInfo?,
    val examArrList: List<ExamChangeEntity>?
) : BaseEntity
