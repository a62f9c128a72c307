/*
 * Insurance item for display in which every property is a read-only val with a default. Only
 * shortTitle is computed; it is built from title each time it is read.
 */
package com.bradaria.mall.entity

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * Title: InsuranceShowInfo
 *
 *
 * Description: 保险信息显示
 */
class InsuranceShowInfo : BaseObservable() {

    /**
     * 保险图标
     */
    @get:Bindable
    val iconUrl: String = ""

    /**
     * 保险类型代码
     */
    @get:Bindable
    val code: String = ""

    /**
     * 说明
     */
    @get:Bindable
    val description: String = ""


    /**
     * 数量（份）
     */
    @get:Bindable
    val quantity: Int = 1

    /**
     * 承保公司
     */
    @get:Bindable
    val insurerName: String? = ""

    /**
     * 保费
     */
    @get:Bindable
    val premium: Double = 0.0

    /**
     * 保险名
     */
    @get:Bindable
    val title: String = ""

    /**
     * 获取短名称
     */
    val shortTitle: String
        get() = if (title.length < 8) {
            // Titles shorter than 8 characters are returned unchanged. A longer title keeps its
            // first 8 characters plus "...", so a 10-character title becomes 8 characters and
            // "...", and a title of exactly 8 characters also gets "...".
            title
        } else {
            "${title.substring(0, 8)}..."
        }

}
