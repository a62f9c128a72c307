/*
 * Sends an order lookup for one order number and turns the JSON reply into exactly one success or
 * failure call on a QueryCallback. queryOrder builds and sends the POST. OrderQueryResponseHandler
 * then gets either the parsed JSON object or a transport error and decides which callback method
 * fires. Only a reply whose status is PAID and that has at least one item gives onSuccess; every
 * other path ends in onFailure.
 */
package com.bradaria.mall.order.success

import com.google.gson.Gson
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.RequestBodyTypes
import com.bradaria.mall.entity.OrderQueryResult
import okhttp3.Call
import org.json.JSONObject

/**
 * 订单相关的数据仓库
 */
class OrderRepository : OrderQueryCallbacks {

    /**
     * A null body, a PAID order with no items, or an empty item list is reported as a failure.
     */
    fun queryOrder(orderNumber: String, callBack: OrderQueryCallbacks.QueryCallback) {
        val builder = HttpClient.post()
        builder.url(UrlConfig.getApiUrl(), "/tradeApi/trade/queryOrderByOrderNumberV2")
        // The order number is the only parameter sent with this request.
        builder.addParam("orderNumber", orderNumber)
        builder.bodyType(RequestBodyTypes.RequestBodyType.CommonType)

        builder.build().execute(OrderQueryResponseHandler(callBack))
    }

    class OrderQueryResponseHandler(private val callBack: OrderQueryCallbacks.QueryCallback) : JsonCallback2() {
        override fun onResponse(obj: JSONObject?, headers: Int) {
            if (obj != null) {
                val jsonParser = Gson()
                val orderInfo = jsonParser.fromJson(obj.toString(), OrderQueryResult::class.java)
                // The match is case-sensitive, so a status of "paid" is handled like any unpaid
                // status and reaches onFailure with the server message.
                if (orderInfo.status.equals("PAID", ignoreCase = false)) {
                    val itemList = orderInfo.items
                    // Only the first item is used; with items [A, B] the course name comes from A
                    // and B is ignored.
                    val item = if (itemList != null && itemList.isNotEmpty()) {
                        itemList[0]
                    } else {
                        null
                    }

                    if (item != null) {
                        callBack.onSuccess(item.courseName, orderInfo.orderNumber, orderInfo.amount)
                    } else {
                        callBack.onFailure(Exception(orderInfo.message))
                    }
                } else {
                    val e = Exception(orderInfo.message)
                    callBack.onFailure(e)
                }
            } else {
                callBack.onFailure(Exception("Empty order response"))
            }
        }

        /**
         * The error is passed on unchanged, so onFailure can receive whatever this method was
         * given, including null.
         */
        override fun onError(call: Call?, error: Exception?, statusCode: Int) {
            callBack.onFailure(error)
        }
    }
}
