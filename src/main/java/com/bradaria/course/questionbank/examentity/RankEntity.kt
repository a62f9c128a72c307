/*
 * Pairs a total student count with an optional list of ranking entries.
 */
package com.bradaria.course.questionbank.examentity

import com.bradaria.core.BaseEntity

data class RankEntity(
    var totalStuNum:Int ,
    var rankList:List<RankItemEntity>? = null
    ):BaseEntity {
}
