/*
 * A label with a type string and a note, both nullable.
 */
package com.bradaria.course.entity

import com.bradaria.core.BaseEntity

data class LabelEntity(
    val labelType: String?,
    val note: String?
) : BaseEntity
