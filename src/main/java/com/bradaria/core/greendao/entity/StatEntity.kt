/*
 * Per-question-type tally: name starts as null and the six counters start at 0, and all seven
 * fields have private setters, so only code inside this class can assign them.
 */
package com.bradaria.core.greendao.entity

import com.bradaria.core.BaseEntity

/**
 * 概要:题目统计
 */
class StatEntity : BaseEntity {
    var name: String? = null//题目类型名
        private set
    var totalNum: Int = 0 //题目数量
        private set
    var doneNum: Int = 0 //已经做了的题数量
        private set
    var rightNum: Int = 0 //正确的题数量
        private set
    var wrongNum: Int = 0 //答错的题
        private set
    var blankNum: Int = 0 //未答的题 或跳过的题 blank数量
        private set
    var rank: Int = 0
        private set
}
