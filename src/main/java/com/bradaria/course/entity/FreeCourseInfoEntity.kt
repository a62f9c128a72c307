/*
 * Pairs a series course id with a free course list that may be null.
 */
package com.bradaria.course.entity

data class FreeCourseInfoEntity(
    val freeSeriesCourse: FreeCourseList?,
    val seriesCourseId:Int
)
