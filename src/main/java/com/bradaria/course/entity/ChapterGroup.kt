/*
 * Chapter lesson group read from keys chapterName and items; lessonCount gives zero when lessons
 * is null.
 */
package com.bradaria.course.entity

import com.google.gson.annotations.SerializedName

class ChapterGroup : TitledGroup {
    @SerializedName("chapterName")
    override var title: String? = null

    @SerializedName("items")
    override var lessons: List<CurrentTermItemEntity>? = null

    val lessonCount: Int
        get() = lessons?.size ?: 0
}
