package com.bradaria.mall.order.instalment.entity

import com.bradaria.core.BaseEntity

/**
 * Reply of /loancoupon/checkLoansByMobileAndItemNo; resultCode 1 carries the channels.
 */
data class InstalmentListResponse(
    val resultCode: Int = 0,
    val list: List<InstalMentEntity>? = null
) : BaseEntity
