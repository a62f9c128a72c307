/*
 * Wraps an answer's item list with text fields; AnswerImageInfo reads image data from items.
 */
package com.bradaria.core.greendao.imentity

import com.bradaria.core.BaseEntity

class AnswerBodyEntity(
        val items: MutableList<AnswerItemEntity>? = mutableListOf(),
        val title: String? = "",
        private val remark: String? = "",
        var summary: String? = ""
) : BaseEntity
