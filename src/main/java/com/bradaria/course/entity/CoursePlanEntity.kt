/*
 * Gson maps a subject's free-course response here: a subject wrapper that carries only the subject
 * name, an optional legend and an optional plan list.
 */
package com.bradaria.course.entity

import com.google.gson.annotations.SerializedName

/**
 * The free courses of one subject.
 */
data class CoursePlanEntity(
    @SerializedName("subject") val subject: CoursePlanSubject,
    @SerializedName("legend") val legend: String?,
    @SerializedName("plans") val plans: ArrayList<FreeCourseEntity>?
)

data class CoursePlanSubject(
    @SerializedName("subjectName") val subjectName: String?
)
