/*
 * Course-type model for binding in which every property is a val with a fixed default and no
 * setter, so nothing here changes or notifies. tags is a mutable list that can be filled in place.
 */
package com.bradaria.mall.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.bradaria.core.BaseEntity

/**
 * Title: ClassTypeEntity
 * Description: 课程类型信息
 */
class ClassTypeEntity : BaseObservable(), BaseEntity {

    @get:Bindable
    val typeCode: Int = 0

    @get:Bindable
    val typeName: String = ""

    @get:Bindable
    val typeIcon: String = ""

    @get:Bindable
    val typeDesc: String = ""

    @get:Bindable
    val typeLink: String = ""

    val tags = ArrayList<ItemTagEntity>()

}
