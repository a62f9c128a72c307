/*
 * Declares the two agreement requests, one for the list and one for the HTML text, each reporting
 * asynchronously through a ResultCallback.
 */
package com.bradaria.mall.order.agreement

import com.bradaria.core.api.ResultCallback
import com.bradaria.mall.entity.AgreementItem

interface AgreementModel {
    fun fetchAgreementList(itemNo: String, provinceId: Int, callback: ResultCallback<List<AgreementItem>>)
    fun fetchAgreementText(itemNo: String, provinceId: Int, callback: ResultCallback<String>)
}
