package com.bradaria.course.entity

import com.google.gson.annotations.SerializedName

/**
 * The user's course packages; packageList may be null.
 */
data class CoursePackageEntity2(
    @SerializedName("packageList") val packageList: MutableList<PackageListEntity>?
)
