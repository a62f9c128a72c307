/*
 * Callbacks the presenter uses to show agreement results: an error state, the item list and the
 * HTML agreement text.
 */
package com.bradaria.mall.order.agreement

import com.bradaria.core.ui.base.BaseView
import com.bradaria.mall.entity.AgreementItem

interface AgreementView : BaseView {

    fun showError()
    fun showAgreementList(content: List<AgreementItem>)
    fun showAgreementText(agreement: String)
}
