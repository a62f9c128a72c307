package com.bradaria.mall.pay

import com.bradaria.mall.adapter.NewPaymentAdapter
import com.bradaria.mall.entity.PayBankEntity
import com.bradaria.mall.entity.PaymentEntity

/**
 * The cashier screen as its presenter sees it.
 */
interface PayView : NewPaymentAdapter.OnPaymentClickListener {

    fun showPayContent()

    fun hidePayContent()

    fun showNoNetwork()

    fun bindViewEntity(viewEntity: PaymentEntity)

    fun openInstalmentList(classId: PayBankEntity)

    /**
     * The payment list reports only taps on the instalment row, which opens the loan channels.
     */
    override fun onPaymentClick(item: PayBankEntity?) {
        item ?: return
        openInstalmentList(item)
    }
}
