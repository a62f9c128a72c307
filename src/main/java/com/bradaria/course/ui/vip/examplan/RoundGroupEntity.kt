/*
 * Holds one group of rounds with an optional flag, conflict text and mutable selection.
 */
package com.bradaria.course.ui.vip.examplan

import com.bradaria.core.BaseEntity
import com.bradaria.course.entity.RoundEntity

data class RoundGroupEntity(
    val isOptional: Int,
    val conflictDetail: String?,
    val roundGroup: List<RoundEntity>?,
    var isSelect: Boolean,
) : BaseEntity
