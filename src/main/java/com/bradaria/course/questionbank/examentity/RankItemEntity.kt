/*
 * Holds one student's ranking entry: rank, id, score and answer time, with the name and avatar
 * possibly null.
 */
package com.bradaria.course.questionbank.examentity

import com.bradaria.core.BaseEntity

data class RankItemEntity( var stuRank:Int ,
                     var stuName:String?,
                     var stuId:Int,
                     var stuScore:Double,
                     var stuAnswerTime:Int,
                     var stuAvatar:String?
    ):BaseEntity {
}
