package com.bradaria.course.entity

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * Teacher of a free course; avatarUrl carries the text shown next to the course time.
 */
data class FreeTeacherEntity(
    @SerializedName("avatarUrl") val avatarUrl: String?,
    @SerializedName("name") val name: String? = null
) : BaseObservable()
