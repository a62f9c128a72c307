/*
 * Presenter that posts to the trade API to load an order's pay info or to cancel the order, and
 * reports back to a PayView. A successful load stores the total, paid and owed amounts, with null
 * fields read as 0.0, then shows and binds the content. A null body or a failed request shows the
 * no-network state. A successful cancel sets the owed amount to zero, hides the content and
 * finishes the view when it is an Activity.
 */
package com.bradaria.mall.pay

import android.app.Activity
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.PostResultCallback
import com.bradaria.core.api.http.RequestBodyTypes
import com.bradaria.mall.entity.PaymentEntity
import okhttp3.Call

/**
 * Pay info and cancellation go to the trade service, the same one that takes the payment
 * (core PayHelper, /tradeApi/trade/paySingle).
 */
class PayPresenterImpl(private val view: PayView) : PayPresenter {

    override var totalAmount: Double = 0.0
        private set

    override var paidAmount: Double = 0.0
        private set

    override var toPayAmount: Double = 0.0
        private set

    override fun loadPayInfo(orderId: String) {
        // Each request carries the order number plus the common params and headers, sent with the
        // common body type.
        HttpClient.post().apply {
            url(UrlConfig.getApiUrl(), "/tradeApi/trade/queryPayInfo")
            addParam("orderNumber", orderId)
            addCommonParams()
            addRequestHeaders()
            bodyType(RequestBodyTypes.RequestBodyType.CommonType)
        }.build().execute(object : PostResultCallback<PaymentEntity>() {
            override fun onSuccess(response: PaymentEntity?, id: Int) {
                // A null body is treated like a network failure, and the amounts keep their
                // previous values.
                if (response == null) {
                    view.showNoNetwork()
                    return
                }
                // The amounts are stored before the view is bound, so the view can read them while
                // binding.
                totalAmount = response.totalAmount ?: 0.0
                paidAmount = response.paidUpAmount ?: 0.0
                toPayAmount = response.waitPaidAmount ?: 0.0
                view.showPayContent()
                view.bindViewEntity(response)
            }

            override fun onFailure(call: Call, e: Exception, id: Int) {
                // The base failure handling runs first, then the view switches to the no-network
                // state.
                super.onFailure(call, e, id)
                view.showNoNetwork()
            }
        })
    }

    override fun cancelOrder(orderId: String) {
        HttpClient.post().apply {
            url(UrlConfig.getApiUrl(), "/tradeApi/trade/cancelOrder")
            addParam("orderNumber", orderId)
            addCommonParams()
            addRequestHeaders()
            bodyType(RequestBodyTypes.RequestBodyType.CommonType)
        }.build().execute(object : PostResultCallback<Any>() {
            override fun onSuccess(response: Any?, id: Int) {
                // Nothing is owed on a cancelled order; the cashier closes.
                toPayAmount = 0.0
                view.hidePayContent()
                (view as? Activity)?.finish()
            }

            override fun onFailure(call: Call, e: Exception, id: Int) {
                super.onFailure(call, e, id)
                view.showNoNetwork()
            }
        })
    }
}
