/*
 * Connects OrderRepository to an OrderSuccessView. Each lookup result hides the loading state and
 * shows either the order or the error screen, and once detach runs, later results are dropped.
 */
package com.bradaria.mall.order.success

class OrderSuccessPresenterImpl(private var view: OrderSuccessView?) : OrderSuccessPresenter {

    private val repository = OrderRepository()

    override fun detach() {
        view = null
    }

    override fun fetchOrder(orderNumber: String) {
        repository.queryOrder(orderNumber, object : OrderQueryCallbacks.QueryCallback {
            override fun onSuccess(courseName: String?, orderNumber: String?, price: Double?) {
                view?.hideLoading()
                // Missing fields become an empty string or 0.0, so showOrder never receives null.
                view?.showOrder(courseName ?: "", orderNumber ?: "", price ?: 0.0)
            }

            override fun onFailure(error: Exception?) {
                view?.hideLoading()
                view?.showError()
            }

        })
    }
}
