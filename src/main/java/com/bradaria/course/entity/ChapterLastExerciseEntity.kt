/*
 * Last exercise node, an Int finish flag and the next knowledge node id.
 */
package com.bradaria.course.entity

data class ChapterLastExerciseEntity(
    val lastExerciseNodeId: Int,
    val lastExerciseNodeName: String?,
    val hasFinish: Int,
    val nextKnowledgeNodeId: Int,
)
