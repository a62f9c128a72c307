package com.bradaria.course.entity

import androidx.databinding.BaseObservable
import com.google.gson.annotations.SerializedName

/**
 * One free course. progress: 1 not started, 2 live, 3 recording, 4 replay. subjectName and title
 * hold the start and end times, coverUrl the course name, endTime and classroom the replay and
 * live room ids, startTime the picture. A course built from a subject's or a teacher's plans
 * holds its name and picture in those fields, and the state, time, teacher and rooms of the last of
 * its plans that has ended (else of its first); it replays the last that has ended.
 */
class FreeCourseEntity(
    @SerializedName("name") val name: String?,
    @SerializedName("picUrl") val picUrl: String?,
    @SerializedName("plans") val plans: ArrayList<FreeCourseEntity>?
) : BaseObservable() {
    @Transient private val replay = plans?.lastOrNull { it.progress == 4 }
    @Transient private val plan = replay ?: plans?.firstOrNull()
    @SerializedName("subjectName") var subjectName: String? = plan?.subjectName
    @SerializedName("title") var title: String? = plan?.title
    @SerializedName("coverUrl") var coverUrl: String? = name
    @SerializedName("startTime") var startTime: String? = picUrl
    @SerializedName("endTime") var endTime: String? = replay?.endTime
    @SerializedName("classroom") var classroom: String? = plan?.classroom
    @SerializedName("totalLessons") var totalLessons: Int = 0
    @SerializedName("progress") var progress: Int = plan?.progress ?: 0
    @SerializedName("status") var status: Int = 0
    @SerializedName("teacher") var teacher: FreeTeacherEntity? = plan?.teacher
}
