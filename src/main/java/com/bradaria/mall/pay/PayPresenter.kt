package com.bradaria.mall.pay

/**
 * Loads the pay info of an order for the cashier and cancels the order.
 */
interface PayPresenter {

    /** Order total of the last loaded pay info. */
    val totalAmount: Double

    /** Amount already paid on the order. */
    val paidAmount: Double

    /** Amount still owed; the cashier asks before leaving while it is above zero. */
    val toPayAmount: Double

    fun loadPayInfo(orderId: String)

    fun cancelOrder(orderId: String)
}
