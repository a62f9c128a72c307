/*
 * Flattens course plans then teachers into one FreeCourseEntity list, each as a name, a legend or
 * picture, and plans.
 */
package com.bradaria.course.entity

import com.google.gson.annotations.SerializedName

class FreeCourseList(
    @SerializedName("coursePlanInfos") val coursePlanList: ArrayList<CoursePlanEntity>,
    @SerializedName("teachers") val teachers: ArrayList<FreeCourseTeacherList>
) {
    fun getFreeCourses(): ArrayList<FreeCourseEntity> {
        // Sized to both lists, so adds never resize; two empty inputs give an empty list.
        val freeCourses = ArrayList<FreeCourseEntity>(coursePlanList.size + teachers.size)
        coursePlanList.forEach {
            freeCourses.add(
                FreeCourseEntity(it.subject.subjectName, it.legend, it.plans)
            )
        }
        teachers.forEach {
            freeCourses.add(
                FreeCourseEntity(it.name, it.bodyPicUrl, it.plans)
            )
        }
        return freeCourses
    }
}
