/*
 * Observable holder for a nullable subject name, exposed to data binding through a @Bindable
 * getter.
 */
package com.bradaria.mall.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * 科目跳转页面实体
 */
class SubjectResultEntity : BaseObservable() {

//    科目名称
    var subjectName: String? = null
        @Bindable get() = field


}
