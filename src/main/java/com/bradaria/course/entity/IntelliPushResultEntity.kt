package com.bradaria.course.entity

import com.bradaria.course.newExamlibrary.AnswerCardItem

/**
 * 智能推题返回实体类
 */
data class IntelliPushResultEntity(
    //上次预估分数
    val predictScore:Float,

    //预估提升分数
    val increaseScore:Float,

    //智能推题返回通知
    val notice:String,

    //线下评分题增加题目
    val studentAnswerInfo:ArrayList<AnswerCardItem>
)
