/*
 * Callbacks the presenter uses to show the loaded address, the save outcome, a missing network or
 * an error message.
 */
package com.bradaria.app.ui.setting.goods

import com.bradaria.core.greendao.entity.ResourceInfo
import com.bradaria.core.ui.base.BaseView

interface AddressView : BaseView {
    fun showNetworkError()
    fun showErrorMessage(e : Exception?)
    fun showAddress(result : ResourceInfo)
    fun showSaveResult(result : String)
}
