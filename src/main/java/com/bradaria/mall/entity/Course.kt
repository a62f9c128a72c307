package com.bradaria.mall.entity

import com.bradaria.core.BaseEntity

/**
 *  班级详情页-课程信息实体类
 */
data class Course(
        //开课日期
        val startDate: String,

        //课程结束时间
        val endTime: String,

        //课程开始时间
        val startTime: String,

        //直播id
        val liveId: String,

        //录播id
        val replayId: String,

        //老师邮箱
        val teachEmail: String,

        //教学单位id
        val teachUnitId: Int,

        //教学单位名称
        val teachUnitName: String,

        //上课老师
        val attendClassTeacher: String
) : BaseEntity
