package com.bradaria.course.ui.vip.examplan.introducedialog

import com.bradaria.core.BaseEntity

/**
note(标签)
 */
data class ExamCourseEntity(
    val examCourseId: Long?,
    val examCourseName: String?,
    val credit: Int?,
    val labelType: String?,
    val hasPassed: Int?,
    var note: String? = null
) : BaseEntity {
}
