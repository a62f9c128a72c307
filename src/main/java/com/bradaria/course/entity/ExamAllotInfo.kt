package com.bradaria.course.entity

import com.google.gson.annotations.SerializedName
import com.bradaria.core.BaseEntity

/**
 * Property names differ from the JSON keys: timeMillis reads beginTime, text reads rollNumber,
 * exam_arr_id reads examArrId (the id of the allotted exam arrangement).
 */
class ExamAllotInfo(
    @SerializedName("beginTime") val timeMillis: Long,
    @SerializedName("rollNumber") val text: String,
    @SerializedName("examArrId") val exam_arr_id: Long = 0
) : BaseEntity
