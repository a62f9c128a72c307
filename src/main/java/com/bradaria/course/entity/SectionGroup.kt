/*
 * Lesson group under a shelf title, read from chapterShelfName and itemList, with a nullable shelf
 * sort number.
 */
package com.bradaria.course.entity

import com.google.gson.annotations.SerializedName

class SectionGroup : TitledGroup {
    @SerializedName("chapterShelfName")
    override var title: String? = null

    @SerializedName("shelfSortNo")
    var sortNo: Int? = null

    @SerializedName("itemList")
    override var lessons: List<CurrentTermItemEntity>? = null
}
