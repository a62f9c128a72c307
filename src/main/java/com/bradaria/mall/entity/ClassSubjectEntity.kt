package com.bradaria.mall.entity

//科目
data class ClassSubjectEntity(
    //科目id
    val subjectId:Int,

    //科目名称
    val subjectName:String,

    //模块列表
    val moduleList: List<ModuleEntity?>?
)
