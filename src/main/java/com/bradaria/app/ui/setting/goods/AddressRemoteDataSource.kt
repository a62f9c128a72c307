/*
 * Reads and writes the user's address over HttpClient. loadAddresses fetches a JSON array, returns
 * its first entry and remembers that entry's id; saveAddress posts the fields and adds that id
 * only when one is known. Each request first cancels every call still in pendingCalls, so only the
 * latest request stays in flight, and each response removes its own call. Without a load that
 * found an address, a save sends no id.
 */
package com.bradaria.app.ui.setting.goods

import android.content.Context
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonArrayCallback
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.greendao.entity.ResourceInfo
import com.google.gson.Gson
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

/**
 * Address remote data source
 */
class AddressRemoteDataSource(private val context: Context) : AddressDataSource {

    /**
     * Calls that have started and have no answer yet; cancelPendingCalls empties the list, and
     * each response or error removes its own entry.
     */
    private val pendingCalls: MutableList<com.zhy.http.okhttp.request.RequestCall> = ArrayList()
    // Id of the loaded address; Int.MIN_VALUE until an address has been loaded
    private var addressId = Int.MIN_VALUE

    override fun loadAddresses(callback: ResultCallback<ResourceInfo>) {
        val httpRequest = HttpClient.newRequest()
        httpRequest.url("mobile_um/address/getUserAddress")
        httpRequest.setContext(context)
        val httpCall = httpRequest.build()
        // Cancelling before adding the new call keeps the new request from cancelling itself.
        cancelPendingCalls()
        pendingCalls.add(httpCall)

        httpCall.execute(object : JsonArrayCallback() {
            override fun onResponse(response: JSONArray, id: Int) {
                pendingCalls.remove(httpCall)
                // An empty array yields a blank ResourceInfo and leaves addressId unchanged.
                if (response.length() == 0) {
                    callback.onSuccess(ResourceInfo())
                } else {
                    val listType = AddressListType().type
                    val addresses = Gson().fromJson<List<ResourceInfo>>(response.toString(), listType)
                    // Only the first element is used; any others are ignored.
                    callback.onSuccess(addresses[0])
                    addressId = addresses[0].id
                }
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                super.onError(call, e, id)
                pendingCalls.remove(httpCall)
                callback.onError(e)
            }
        })
    }

    override fun saveAddress(params: ResourceInfo, callback: ResultCallback<String>) {
        val httpRequest = HttpClient.newRequest()
        httpRequest.url("mobile_um/address/modifyUserAddress")
        // ResourceInfo fields map to form names: name, level, sortOrder, title and iconUrl become
        // consignee, provinceId, cityId, address and mobile.
        httpRequest.addParam("consignee", params.name)
        httpRequest.addIntParam("provinceId", params.level)
        httpRequest.addIntParam("cityId", params.sortOrder)
        httpRequest.addParam("address", params.title)
        httpRequest.addParam("mobile", params.iconUrl)
        httpRequest.setContext(context)
        if (addressId != Int.MIN_VALUE) {
            httpRequest.addIntParam("id", addressId)
        }
        val httpCall = httpRequest.build()

        cancelPendingCalls()
        pendingCalls.add(httpCall)
        httpCall.execute(object : JsonCallback2() {
            override fun onResponse(response: JSONObject, id: Int) {
                pendingCalls.remove(httpCall)
                // A missing rs counts as 0, so only an explicit rs of 1 is success.
                if (response.optInt("rs", 0) == 1) {
                    val msg = response.optString("resultMessage")
                    callback.onSuccess(msg)
                } else {
                    // Later checks overwrite earlier ones, so errorMessage beats rsdesp, which
                    // beats resultMessage; e.g. rsdesp "b" with resultMessage "a" gives "b", and
                    // none of the three gives an empty message.
                    var msg = ""
                    if (response.has("resultMessage")) {
                        msg = response.getString("resultMessage")
                    }
                    if (response.has("rsdesp")) {
                        msg = response.getString("rsdesp")
                    }
                    if (response.has("errorMessage")) {
                        msg = response.optString("errorMessage")
                    }
                    callback.onError(Exception(msg))
                }
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                pendingCalls.remove(httpCall)
                callback.onError(Exception())
            }
        })
    }

    fun cancelPendingCalls() {
        // Removes entries from the front until the list is empty, cancelling each underlying call
        // unless it is already cancelled.
        while (pendingCalls.size > 0) {
            val call = pendingCalls[0].call
            if (!call.isCanceled) {
                call.cancel()
            }
            pendingCalls.removeAt(0)
        }
    }
}
