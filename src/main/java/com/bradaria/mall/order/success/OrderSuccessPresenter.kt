/*
 * Loads an order into its view and lets the view be released.
 */
package com.bradaria.mall.order.success

interface OrderSuccessPresenter {
    /**
     * 查询订单
     *
     */
    fun fetchOrder(orderNumber: String)

    /**
     * 移除View
     */
    fun detach()
}
