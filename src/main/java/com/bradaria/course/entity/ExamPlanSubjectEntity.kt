/*
 * Carries one period's subject with an Int changeability flag, reason and title, as a BaseEntity.
 */
package com.bradaria.course.entity

import com.bradaria.core.BaseEntity

data class ExamPlanSubjectEntity(
    val period: String,
    val subjectId:Int,
    val subjectName: String,

    //允许变更
    val isChangeable: Int,
    val reason: String,
    val title: String
):BaseEntity
