package com.bradaria.mall.entity

import com.bradaria.core.BaseEntity

/**
 * One entry of the rights summary of a course: a title, its text and the entries below it. A
 * root entry has no parent.
 */
data class AgreementItem(
    val id: Long? = null,
    val parent: Long? = null,
    val title: String = "",
    val content: String = "",
    val children: List<AgreementItem> = emptyList()
) : BaseEntity
