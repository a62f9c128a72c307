/*
 * Value holder for one knowledge node's name, frequency type and counts.
 */
package com.bradaria.core.greendao.entity

data class KnowledgeListEntity(
    val frequencyType: Int,
    val knowledgeNodeName: String?,
    private val questionNum: Int,
    val countNum: Int
)
