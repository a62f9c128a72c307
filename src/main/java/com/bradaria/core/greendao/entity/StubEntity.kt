package com.bradaria.core.greendao.entity

import com.bradaria.core.BaseEntity

/**
 * A lesson's make-up attachment as its JSON names it: the PDF's address is content (the prefix)
 * followed by url, and count is its reading time in minutes.
 */
class StubEntity : BaseEntity {
    val id: Int? = null

    val name: String? = null

    val count: Int? = null

    val title: String? = null

    val url: String? = null

    val content: String? = null
    val rank: Int? = null
}
