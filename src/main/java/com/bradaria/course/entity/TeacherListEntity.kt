/*
 * Teacher record whose JSON keys match property names: id, module type, name, introduction, and
 * nullable avatar, bodyPicUrl and picUrl strings.
 */
package com.bradaria.course.entity

import com.google.gson.annotations.SerializedName

data class TeacherListEntity(
    @SerializedName("id") val id: Int,
    @SerializedName("avatar") val avatar: String?,
    @SerializedName("introduction") val introduction: String?,
    @SerializedName("moduleType") val moduleType: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("bodyPicUrl") val bodyPicUrl: String?,
    @SerializedName("picUrl") val picUrl: String?
)
