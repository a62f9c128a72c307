/*
 * Carries the detail data for one class: its price, schedule, buyer and lesson counts, intro
 * media, teacher intros and course list.
 */
package com.bradaria.mall.entity

import com.bradaria.core.BaseEntity

/**
 * The list fields and their elements are both nullable, so callers must handle a missing list as
 * well as null entries.
 */
data class KoClassDetailEntity(
        //购买人数
        val buyCount: Int,
        //班级简介
        val classIntros: List<ClassIntro?>?,
        //课程信息
        val courses: List<Course?>?,
        //考试日期
        val examDate: String,
        //班级id
        val id: Int,
        //班级图片
        val introPic: TextStub,
        //班级视频
        val introVideo: TitleStub,
        //上课次数
        val lessonCount: Int,
        //班级名称
        val name: String,
        //班级原价
        val originPrice: String,
        //班级编号
        val productNo: String,
        //开课时间
        val startTime: String,
        //老师简介列表
        val teacherIntros: List<TeacherIntro?>?
):BaseEntity
