/*
 * Drives an agreement screen: it starts loading and lets the view detach from later results.
 */
package com.bradaria.mall.order.agreement

interface AgreementPresenter {

    fun loadAgreement(itemNo: String, provinceId: Int)

    fun detach()
}
