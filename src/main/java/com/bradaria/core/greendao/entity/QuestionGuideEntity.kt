/*
 * Subject score forecast with an optional list of knowledge nodes.
 */
package com.bradaria.core.greendao.entity

data class QuestionGuideEntity(
    val predictScore: Double,
    val subjectName: String?,
    val increaseScore: Double,
    val questionNum: Int,
    val containNodeList: List<KnowledgeListEntity>?
)
