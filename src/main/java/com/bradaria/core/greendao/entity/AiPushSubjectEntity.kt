/*
 * Plain value holder pairing a subject and knowledge tree with a predicted score.
 */
package com.bradaria.core.greendao.entity

data class AiPushSubjectEntity(
    private val subjectId: Int,
    val subjectName: String?,
    val predictScore: Int,
    private val knowledgeTreeId: Int
)
