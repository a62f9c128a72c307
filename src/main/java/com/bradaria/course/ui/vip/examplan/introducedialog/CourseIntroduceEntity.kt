/*
 * Holds the names and two course group lists the introduce dialog shows; each field is nullable.
 */
package com.bradaria.course.ui.vip.examplan.introducedialog

import com.bradaria.core.BaseEntity

data class CourseIntroduceEntity(
    val projectSecondName: String?,
    val areaName: String?,
    val examCourseGroupList: List<CourseEntity>?,
    val addedExamCourseGroup: List<CourseEntity>?
) : BaseEntity {
}
