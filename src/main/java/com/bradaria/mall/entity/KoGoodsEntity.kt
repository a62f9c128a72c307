package com.bradaria.mall.entity

import com.bradaria.core.BaseEntity

/**
 * One free KO class on sale. status 1 means it is open for sign-up; any other value means it
 * opens later.
 */
data class KoGoodsEntity(
        //商品名称
        val title: String?,
        //原价
        val price: String?,
        //开放状态
        val status: Int,
        //商品编号
        val productNo: String,
        //活动id
        val activityId: Int
) : BaseEntity
