/*
 * Bindable holder that pairs a list of InsuranceShowInfo with a type that defaults to 1. Both are
 * vals, so neither is reassigned here, though the list can be filled in place.
 */
package com.bradaria.mall.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * Title: InsuranceRelativeInfo
 *
 * Description: 保险类列表信息
 */
class InsuranceRelativeInfo : BaseObservable() {

    @get:Bindable
    val infoList: ArrayList<InsuranceShowInfo> = ArrayList()

    /**
     * 保险的类别
     */
    @get:Bindable
    val type: Int = 1

}
