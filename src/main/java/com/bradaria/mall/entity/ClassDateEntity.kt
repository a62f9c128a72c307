package com.bradaria.mall.entity

/**
 * 班级详情页面-课程内容 课程时间实体
 */
data class ClassDateEntity(
        //上课日期
        val attendDate: String?,

        //课程列表
        val courseList: List<CourseEntity?>?
)
