/*
 * Drives an address screen. Each action shows a loading indicator, hands the work to
 * AddressRemoteDataSource, and in either outcome hides the indicator and passes the result or
 * error to the view. The view is nullable, so every callback checks it before use.
 */
package com.bradaria.app.ui.setting.goods

import android.content.Context
import com.bradaria.core.greendao.entity.ResourceInfo

class AddressPresenterImpl(context: Context, private var view: AddressView?)
    : AddressPresenter {

    /**
     * Each presenter builds its own data source, so that source's pending calls and remembered
     * address id belong to this presenter alone.
     */
    private val repository: AddressDataSource = AddressRemoteDataSource(context)

    override fun load() {
        view?.showLoading()
        repository.loadAddresses(object : ResultCallback<ResourceInfo> {
            // After a load the address is shown before the indicator is hidden; after a save the
            // indicator is hidden first.
            override fun onSuccess(result: ResourceInfo) {
                if (view != null) {
                    view!!.showAddress(result)
                    view!!.hideLoading()
                }
            }

            override fun onError(e: Exception) {
                when {
                    view != null -> {
                        view!!.showNetworkError()
                        view!!.hideLoading()
                    }
                }
            }
        })
    }

    override fun save(params: ResourceInfo) {
        view?.showLoading()
        repository.saveAddress(params, object : ResultCallback<String> {
            override fun onSuccess(result: String) {
                when {
                    view != null -> {
                        view!!.hideLoading()
                        view!!.showSaveResult(result)
                    }
                }

            }

            override fun onError(e: Exception) {
                when {
                    view != null -> {
                        view!!.hideLoading()
                        view!!.showErrorMessage(e)
                    }
                }
            }
        })
    }
}
