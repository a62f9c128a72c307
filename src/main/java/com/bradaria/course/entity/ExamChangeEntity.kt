/*
 * One subject's exam arrangement with allot detail text, an Int optional flag and labels.
 */
package com.bradaria.course.entity

import com.bradaria.core.BaseEntity

data class ExamChangeEntity(
    val examArrId: Long,
    val subjectId: Long,
    val subjectName: String?,
    val isOptional: Int,
    val allotDetail: String?,
    val labelList: List<LabelEntity>?
) : BaseEntity
