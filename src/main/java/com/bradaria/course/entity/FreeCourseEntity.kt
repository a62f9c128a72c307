package com.bradaria.course.entity

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * One free course. progress: 1 not started, 2 live, 3 recording, 4 replay. subjectName and title
 * hold the start and end times, coverUrl the course name, endTime and classroom the replay and
 * live room ids, startTime the picture. A course built from a subject's or a teacher's plans
 * replays the last of them that has ended.
 */
class FreeCourseEntity(
    @SerializedName("name") val name: String?,
    @SerializedName("picUrl") val picUrl: String?,
    @SerializedName("plans") val plans: ArrayList<FreeCourseEntity>?
) : BaseObservable() {
    @SerializedName("subjectName") var subjectName: String? = null
    @SerializedName("title") var title: String? = null
    @SerializedName("coverUrl") var coverUrl: String? = null
    @SerializedName("startTime") var startTime: String? = null
    @SerializedName("endTime") var endTime: String? = plans?.lastOrNull { it.progress == 4 }?.endTime
    @SerializedName("classroom") var classroom: String? = null
    @SerializedName("totalLessons") var totalLessons: Int = 0
    @SerializedName("progress") var progress: Int = 0
    @SerializedName("status") var status: Int = 0
    @SerializedName("teacher") var teacher: FreeTeacherEntity? = null
}
