/*
 * Emoji image record; id defaults to 0 and both URLs default to null.
 */
package com.bradaria.core.greendao.entity

import com.bradaria.core.BaseEntity

data class ImageEmojiEntity(
    private val id: Int = 0,
    val picUrl: String? = null,
    val thumbUrl: String? = null
) : BaseEntity
