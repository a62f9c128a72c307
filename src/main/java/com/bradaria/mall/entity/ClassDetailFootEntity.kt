package com.bradaria.mall.entity

/**
 * 班级详情页-底部班级内容查询实体 包含日期列表和科目 模块知识点
 */
data class ClassDetailFootEntity(
        //课程日期和内容
        val arrangeVoList: List<ClassDateEntity?>?,
        //科目
        val subjectVoList: List<ClassSubjectEntity?>?
)
