/*
 * Implemented by ChapterGroup and SectionGroup to expose a nullable title and lesson list.
 */
package com.bradaria.course.entity

interface TitledGroup {
    val title: String?
    val lessons: List<CurrentTermItemEntity>?
}
