package com.bradaria.course.entity

import com.google.gson.annotations.SerializedName
import com.bradaria.core.BaseEntity

/**
 * Property names differ from the JSON keys: timeMillis reads beginTime, text reads rollNumber.
 */
class ExamAllotInfo(
    @SerializedName("beginTime") val timeMillis: Long,
    @SerializedName("rollNumber") val text: String
) : BaseEntity
