/*
 * Holds one course group: its id, its exam courses and the group note.
 */
package com.bradaria.course.ui.vip.examplan.introducedialog

import com.bradaria.core.BaseEntity

data class CourseEntity(
    val groupId: Long?,
    val groupExamCourseList: List<ExamCourseEntity>?,
    val note: String?,
    ) : BaseEntity
