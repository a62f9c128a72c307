package com.bradaria.course.ui.vip.examplan

/**
 * 补报名考试方案修改页面辅助类
 */
object ExamPlanHelper
