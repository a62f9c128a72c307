package com.bradaria.course.entity

import com.google.gson.annotations.SerializedName

/**
 * Teacher of a free course; avatarUrl carries the text shown next to the course time.
 */
data class FreeTeacherEntity(
    @SerializedName("avatarUrl") val avatarUrl: String?
)
