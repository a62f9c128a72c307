/*
 * Holds chapter groups read from key list; stays null until set.
 */
package com.bradaria.course.entity

import com.google.gson.annotations.SerializedName

class ChapterTree {
    @SerializedName("list")
    var chapters: List<ChapterGroup>? = null
}
