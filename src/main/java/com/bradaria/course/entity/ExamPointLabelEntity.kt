/*
 * Immutable record of analysis, record, submission and offline-annotation values held as Int.
 */
package com.bradaria.course.entity

data class ExamPointLabelEntity(

    //统计分析Id，用于查看报告
    val studyAnalysisId:Int,

    //已提交
    val hasSubmit:Int,

    val recordId:Int,

    //包含离线批注
    val hasOffline:Int
)
