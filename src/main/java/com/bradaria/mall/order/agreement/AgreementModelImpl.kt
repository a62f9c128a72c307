/*
 * Fetches the agreement rights list and the agreement HTML as two POST requests and passes each
 * outcome to a ResultCallback. Each request has its own JsonCallback subclass, which unwraps the
 * JSON response and turns transport errors into onFailure.
 */
package com.bradaria.mall.order.agreement

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradaria.core.api.NetEnv
import com.bradaria.core.api.ResultCallback
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback
import com.bradaria.mall.entity.AgreementItem
import okhttp3.Call
import org.json.JSONObject

class AgreementModelImpl : AgreementModel {

    override fun fetchAgreementList(itemNo: String, provinceId: Int, callback: ResultCallback<List<AgreementItem>>) {
        HttpClient.post().apply {
            url(NetEnv.getSunlandApi(), "/product/api/item/rights/content/new")
            addParam("itemNo", itemNo)
            addParam("provinceId", provinceId)
            // validCode is always sent as 0.
            addParam("validCode", 0)
        }.build().execute(AgreementListCallback(callback))
    }

    override fun fetchAgreementText(itemNo: String, provinceId: Int, callback: ResultCallback<String>) {
        HttpClient.post().apply {
            url(NetEnv.getSunlandApi(), "/product/api/item/agreement/get/new")
            addParam("itemNo", itemNo)
            // This endpoint receives the same provinceId under the name regionId.
            addParam("regionId", provinceId)
        }.build().execute(AgreementTextCallback(callback))
    }

    class AgreementListCallback(private val callback: ResultCallback<List<AgreementItem>>) : JsonCallback() {
        /**
         * Reads confirmRightsResult.data. If the response, that object or that array is missing,
         * the caller gets onFailure with a bare Exception rather than an empty list.
         */
        override fun onResponse(json: JSONObject?, id: Int) = json?.optJSONObject("confirmRightsResult")?.optJSONArray("data")?.let {
            // The TypeToken subclass keeps the List element type. Gson needs it to build
            // AgreementItem objects rather than untyped maps.
            callback.onSuccess(Gson().fromJson(it.toString(), AgreementListTypeToken().type))
        } ?: run { callback.onFailure(Exception()) }

        /**
         * The base error handling runs first, then the same exception is forwarded.
         */
        override fun onError(call: Call, e: Exception, id: Int) = super.onError(call, e, id).apply {
            callback.onFailure(e)
        }

        class AgreementListTypeToken : TypeToken<List<AgreementItem>>()
    }

    class AgreementTextCallback(private val callback: ResultCallback<String>) : JsonCallback() {
        /**
         * optString gives an empty string for a missing key, and a null response also maps to "".
         * Any response therefore counts as success, possibly with empty text.
         */
        override fun onResponse(json: JSONObject?, id: Int) = callback.onSuccess(json?.optString("agreementContent")
                ?: "")

        override fun onError(call: Call, e: Exception, id: Int) = super.onError(call, e, id).apply {
            callback.onFailure(e)
        }
    }
}
