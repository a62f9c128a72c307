/*
 * Describes one course by id, name, start and end times, and teacher name.
 */
package com.bradaria.mall.entity

/**
 * 课程实体
 */

data class CourseEntity(
        val courseId: Int,
        val courseName: String,
        val startTime: String,
        val endTime: String,
        val teacherName: String) {

    /**
     * Gives the same field-by-field text that a data class toString would produce, listing all
     * five fields.
     */
    override fun toString(): String {
        return "CourseEntity(courseId=$courseId, courseName=$courseName, startTime=$startTime, endTime=$endTime, teacherName=$teacherName)"
    }
}
