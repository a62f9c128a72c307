/*
 * Describes one item of an answer body. AnswerImageInfo reads its type, url, width and height, and
 * the item may nest ConsultItemEntity entries.
 */
package com.bradaria.core.greendao.imentity

import com.bradaria.core.BaseEntity

class AnswerItemEntity(
        val id: String? = "",
        private val itemId: String? = "",
        val items: MutableList<ConsultItemEntity>? = mutableListOf(),
        val url: String? = "",
        val description: String? = "",
        val format: String? = "",
        val subtype: String? = "",
        val extension: String? = "",
        private val signature: String? = "",
        val width: Int? = 0,
        val height: Int? = 0,
        val type: String? = "",
        private val size: String? = ""
) : BaseEntity
