/*
 * A knowledge node with a Float start time and a ppt string.
 */
package com.bradaria.course.entity

data class KnowledgeLisEntity(
    val knowledgeNodeId: Int,
    val knowledgeNodeName: String?,
    val startTime: Float,
    val ppt: String?
)
