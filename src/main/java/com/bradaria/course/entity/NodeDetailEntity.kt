/*
 * Last node id and name, and question counts done out of total.
 */
package com.bradaria.course.entity

data class NodeDetailEntity(
    val lastNodeId: Int,
    val lastNodeName: String?,
    val doneQuestionNum: Int, // 已完成题目数
    val totalQuestionNum: Int
)
