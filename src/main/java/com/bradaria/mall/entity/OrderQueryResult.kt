package com.bradaria.mall.entity

import com.bradaria.core.BaseEntity

/**
 * Reply of /tradeApi/trade/queryOrderByOrderNumberV2: the order's status ("PAID" once paid), its
 * number, amount and items; message explains any other status.
 */
class OrderQueryResult(
    val status: String? = null,
    val orderNumber: String? = null,
    val amount: Double? = null,
    val message: String? = null,
    val items: List<OrderItem>? = null
) : BaseEntity {

    class OrderItem(
        val courseName: String? = null
    ) : BaseEntity
}
