/*
 * Holds a nullable list of packages read from the key packageList.
 */
package com.bradaria.course.entity

import com.google.gson.annotations.SerializedName

data class CoursePackageEntity(
    @SerializedName("packageList") val packageList: List<PackageListEntity>?
)
