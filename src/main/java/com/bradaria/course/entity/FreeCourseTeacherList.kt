package com.bradaria.course.entity

import com.google.gson.annotations.SerializedName

/**
 * The free courses of one teacher.
 */
data class FreeCourseTeacherList(
    @SerializedName("name") val name: String?,
    @SerializedName("bodyPicUrl") val bodyPicUrl: String?,
    @SerializedName("plans") val plans: ArrayList<FreeCourseEntity>?
)
