/*
 * Immutable comment record with author avatar, nickname, content and teacher id.
 */
package com.bradaria.course.entity

data class FreeLearnCommentEntity(
    val avatar: String,
    val content: String,
    val id: Int,
    val nickname: String,
    val teacherId: Int)
