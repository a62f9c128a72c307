/*
 * Wraps the mall order endpoints: each method builds a request with HttpClient, parses the JSON
 * reply and reports through a ResultCallback, calling onSuccess with the parsed value or onEmpty
 * on a null body, an unusable reply or a network error. fetchInsuranceInfo, queryMaxCoupon,
 * createOrder and fetchItemInfo add their RequestCall to the shared requests list before executing
 * it and remove it in onAfter, so cancelAll can reach the calls still pending; loadActivities
 * executes without being listed. Each builder calls sign() only after its last addParam.
 */
package com.bradaria.mall.order

import android.content.Context
import android.text.TextUtils
import com.zhy.http.okhttp.request.RequestCall
import com.bradaria.core.api.NetEnv
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback
import com.bradaria.core.api.http.PostResultCallback
import com.bradaria.core.api.http.RequestBodyTypes
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.GsonUtil
import com.bradaria.core.utils.ToastUtils
import com.bradaria.mall.entity.ApiResponse
import com.bradaria.mall.entity.DataWrapper
import com.bradaria.mall.entity.InsuranceEntity2
import com.bradaria.mall.entity.InsuranceRelativeInfo
import com.bradaria.mall.entity.OrderResultEntity
import com.bradaria.mall.entity.ProtocolInfo
import com.bradaria.mall.entity.ProtocolRuleSet
import com.bradaria.mall.entity.activity.ActivityResultEntity
import okhttp3.Call
import org.json.JSONObject

class OrderApi {
    /**
     * onSuccess is abstract and receives the parsed value, while onEmpty defaults to doing
     * nothing, so a caller that ignores failures overrides only onSuccess. Each response and error
     * path in this class ends in exactly one of the two.
     */
    abstract class ResultCallback<T> {
        open fun onEmpty() {}
        abstract fun onSuccess(t: T)
    }

    /**
     * Calls started by the tracked methods; an entry is added just before execute and removed in
     * that call's onAfter.
     */
    private val requests = ArrayList<RequestCall>()

    /**
     * Cancels every call currently listed; an empty list returns at once.
     */
    fun cancelAll() {
        if (CollectionUtils.isEmpty(requests)) {
            return
        }
        requests.forEach {
            it.cancel()
        }
    }

    fun fetchInsuranceInfo(price: Double, itemNo: String, c: ResultCallback<InsuranceRelativeInfo?>) {
        val builder = HttpClient.newRequest()
        // Declared before the callback so that onAfter removes exactly the call that is added to
        // requests below.
        var httpCall: RequestCall? = null
        with(builder) {
            url(NetEnv.getApiUrl(), "/product/api/insurance/item/info")
            addParam("price", price)
            addParam("itemNo", itemNo)
            addCommonParams()
            sign()
        }
        httpCall = builder.build()
        val callback = object : JsonCallback() {
            override fun onResponse(json: JSONObject?, requestId: Int) {
                if (json == null) {
                    c.onEmpty()
                    return
                }
                // The entity is read from the insuranceRelativeInfo child rather than the root;
                // when that child is missing, fromJson gets null, and any null result below goes
                // to onEmpty.
                val insuranceObj = json!!.optJSONObject("insuranceRelativeInfo")
                val info = GsonUtil.fromJson(insuranceObj?.toString(), InsuranceRelativeInfo::class.java)
                if (info != null) {
                    c.onSuccess(info)
                } else {
                    c.onEmpty()
                }
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                c.onEmpty()
            }

            // Runs once the request has finished, so the call leaves the list whether it ended in
            // onResponse or onError.
            override fun onAfter(requestId: Int) {
                requests.remove(httpCall)
            }
        }
        requests.add(httpCall!!)
        httpCall!!.execute(callback)
    }

    fun loadActivities(itemNo: String, callBack: ResultCallback<ActivityResultEntity?>) {
        val callback = ActivityResultCallback(callBack)
        // The type filter is sent as a JSON array inside one parameter; with the single entry it
        // serializes as [7].
        val types = ArrayList<Int>()
        types.add(7)
        HttpClient.newRequest().apply {
            url(NetEnv.getApiUrl(), "/promotion/api/external/activity/loadOrderActivityInfo")
            addParam("skuId", itemNo)
            addParam("activityType", GsonUtil.listToJson(types))
            addParam("channelCode", "melsanor_app_android")
            addCommonParams()
            sign()
        }.build().execute(callback)
    }

    /**
     * Adapts PostResultCallback, which hands over an already typed ActivityResultEntity, to
     * ResultCallback: a non-null entity goes to onSuccess, a null entity or any error to onEmpty.
     */
    class ActivityResultCallback(private val callBack: ResultCallback<ActivityResultEntity?>) : PostResultCallback<ActivityResultEntity>() {
        override fun onResponse(entity: ActivityResultEntity?, requestId: Int) {
            if (entity != null) {
                callBack.onSuccess(entity)
            } else {
                callBack.onEmpty()
            }
        }

        override fun onError(call: Call, e: Exception, requestId: Int) {
            callBack.onEmpty()
        }
    }

    fun queryMaxCoupon(itemNo: String, userId: String, c: ResultCallback<DataWrapper?>) {
        val builder = HttpClient.newRequest()
        var httpCall: RequestCall? = null
        with(builder) {
            url(NetEnv.getApiUrl(), "/PromotionOpenApi/couponApi/sv/queryMaxAndUsableCoupon")
            addParam("itemNo", itemNo)
            // The userId argument is sent under the key stuId.
            addParam("stuId", userId)
            addCommonParams()
            sign()
        }
        httpCall = builder.build()
        val callback = object : JsonCallback2() {
            override fun onResponse(jsonObject: JSONObject?, requestId: Int) {
                if (jsonObject == null) {
                    c.onEmpty()
                    return
                }
                val response = GsonUtil.fromJson(jsonObject!!.toString(), ApiResponse::class.java)
                // The whole body is mapped onto ApiResponse; only a reply with success set and
                // non-null data reaches onSuccess, so success true with data null still reports
                // empty.
                if (response == null || !response.success || response.data == null) {
                    c.onEmpty()
                    return
                }
                c.onSuccess(response.data!!)
            }

            override fun onError(call: Call?, e: Exception?, requestId: Int) {
                c.onEmpty()
            }

            override fun onAfter(requestId: Int) {
                requests.remove(httpCall)
            }
        }
        requests.add(httpCall!!)
        httpCall!!.execute(callback)
    }

    fun createOrder(context: Context, order: InsuranceEntity2, callBack: ResultCallback<OrderResultEntity?>) {
        // Sent as a POST with the common body type; each server key is filled from the
        // InsuranceEntity2 field beside it.
        val postBuilder = HttpClient.post().apply {
            url(NetEnv.getApiUrl(), "/tradeApi/trade/createOrder")
            addParam("channelCode", NetEnv.getAppKey())
            addParam("orderType", order.insuranceType)
            addParam("stuId", order.name)
            addParam("totalAmount", order.premium)
            // returnUrl, and couponNumber below, are sent only when their source string is
            // non-empty.
            if (!TextUtils.isEmpty(order.productCode)) {
                this.addParam("returnUrl", order.productCode)
            }
            addParam("bizDate", order.description)
            // A non-empty summary sends itemNo and provinceId; otherwise itemId is sent only for a
            // positive peopleCount, so an empty summary with peopleCount 0 sends neither item key.
            if (!TextUtils.isEmpty(order.summary)) {
                this.addParam("itemNo", order.summary)
                this.addParam("provinceId", order.coverageYears)
            } else {
                if (order.peopleCount > 0) {
                    this.addParam("itemId", order.peopleCount)
                }
            }
            addParam("itemTitle", order.coverUrl)
            addParam("itemPrice", order.minPrice)
            addParam("insureAmount", order.maxPrice)
            // Lists travel as JSON strings in single parameters rather than as repeated keys.
            val insurancesJson = GsonUtil.listToJson(order.showInfoList)
            addParam("insurances", insurancesJson)
            addParam("couponAmount", order.price)
            if (!TextUtils.isEmpty(order.imageUrl)) {
                this.addParam("couponNumber", order.imageUrl)
            }
            addParam("loanCouponNumber", order.notice)
            val activityJson = GsonUtil.listToJson(order.detailList)
            addParam("activityList", activityJson)
            sign()
            bodyType(RequestBodyTypes.RequestBodyType.CommonType)
        }
        val httpCall = postBuilder.build()
        val callback = object : JsonCallback2() {
            override fun onResponse(jsonObject: JSONObject?, requestId: Int) {
                if (jsonObject == null) {
                    // Unlike the other methods, failures here also show a toast through the passed
                    // context before onEmpty.
                    ToastUtils.show(context, "服务器异常")
                    callBack.onEmpty()
                    return
                }
                var entity = GsonUtil.fromJson(jsonObject.toString(), OrderResultEntity::class.java)
                // Success needs the paid flag: a parsed entity with paid false goes to onEmpty,
                // after showing its orderStatus as a toast when that text is non-empty.
                if (entity != null && entity.paid) {
                    callBack.onSuccess(entity)
                } else {
                    if (entity != null && !TextUtils.isEmpty(entity.orderStatus)) {
                        ToastUtils.show(context, entity.orderStatus)
                    }
                    callBack.onEmpty()
                }
            }

            override fun onError(call: Call?, e: Exception?, requestId: Int) {
                ToastUtils.show(context, "网络已断开，请稍后重试")
                callBack.onEmpty()
            }

            override fun onAfter(requestId: Int) {
                requests.remove(httpCall)
            }
        }
        requests.add(httpCall)
        httpCall.execute(callback)
    }

    /**
     * Passes on only the ruleSet of the ProtocolInfo reply; the callback type is non-null, so
     * onSuccess never receives null here.
     */
    fun fetchItemInfo(itemNo: String, c: ResultCallback<ProtocolRuleSet>) {
        val builder = HttpClient.newRequest()
        var httpCall: RequestCall? = null
        with(builder) {
            url(NetEnv.getApiUrl(), "/product/api/item/service/info/get")
            addParam("itemNo", itemNo)
            addCommonParams()
            sign()
        }
        httpCall = builder.build()
        val callback = object : JsonCallback() {
            override fun onAfter(requestId: Int) {
                requests.remove(httpCall)
            }

            // A result that does not parse or whose ruleSet is null reports empty.
            override fun onResponse(result: JSONObject?, requestId: Int) {
                if (result == null) {
                    c.onEmpty()
                } else {
                    // The JSONObject is handed to fromJson directly instead of through toString()
                    // as elsewhere in this class.
                    val entity = GsonUtil.fromJson(result, ProtocolInfo::class.java)
                    entity?.ruleSet?.let {
                        c.onSuccess(it)
                    } ?: c.onEmpty()
                }
            }

            override fun onError(call: Call, e: Exception, requestId: Int) {
                c.onEmpty()
            }
        }
        requests.add(httpCall!!)
        httpCall!!.execute(callback)
    }
}
