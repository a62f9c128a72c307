package com.bradaria.mall.comparator

import com.bradaria.mall.entity.PayBankEntity

/**
 * Orders the payment methods of the cashier by their payLevel, lowest first; the sort is stable,
 * so methods of the same level keep the server's order.
 */
class PaymentItemComparator : Comparator<PayBankEntity> {

    override fun compare(o1: PayBankEntity, o2: PayBankEntity): Int {
        return o1.payLevel.compareTo(o2.payLevel)
    }
}
