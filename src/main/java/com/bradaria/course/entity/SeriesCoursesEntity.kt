/*
 * Course series id and name with nullable teacher mapping and teacher lists; each JSON key matches
 * its property name.
 */
package com.bradaria.course.entity

import com.google.gson.annotations.SerializedName

data class SeriesCoursesEntity(@SerializedName("id") val id: Int,
                               @SerializedName("name") val name: String?,
                               @SerializedName("teacherMappings") val teacherMappings: List<FreeLearnVideoEntity>?,
                               @SerializedName("teachers") val teachers: List<TeacherListEntity>?)
