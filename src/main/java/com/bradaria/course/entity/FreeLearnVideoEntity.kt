/*
 * Video record where only likeCount is a var and can change after construction.
 */
package com.bradaria.course.entity

data class FreeLearnVideoEntity(
    val id: Int,
    var likeCount: Int,
    val seriesCourseId: Int,
    val teacherId: Int,
    val videoUrl: String)
