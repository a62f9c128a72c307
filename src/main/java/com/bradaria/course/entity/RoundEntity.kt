/*
 * Round with a Long id and type, start and end dates kept as strings.
 */
package com.bradaria.course.entity

import com.bradaria.core.BaseEntity

data class RoundEntity(
    val roundId:Long,
    val roundType:String,
    val roundStartDate:String,
    val roundEndDate:String
):BaseEntity
