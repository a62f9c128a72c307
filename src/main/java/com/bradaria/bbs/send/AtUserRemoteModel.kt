/*
 * Fetches users that match a keyword from the search endpoint, ten per page, and hands each page
 * to an AtUserModel callback with a last-page flag. The current keyword and next page number are
 * kept between calls. search resets both and fetches page one, and loadNextPage fetches the stored
 * page for the stored keyword. Each call first cancels every request still tracked in requests. A
 * response is used only if the keyword has not changed since its request was made.
 */
package com.bradaria.bbs.send

import android.content.Context
import com.zhy.http.okhttp.request.RequestCall
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradaria.core.api.ApiUrls
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.span.at.AtUserEntity
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

class AtUserRemoteModel (context: Context) : AtUserModel {

    private val context: Context = context
    private val pageSize = 10
    /**
     * Next page to request; search resets it to 1, and each accepted response sets it to pageIndex
     * + 1.
     */
    private var pageNo = 1
    /**
     * Keyword of the latest search; a response whose captured key differs from it is dropped.
     */
    private var keyword: String = ""
    /**
     * Requests in flight; an accepted response removes its own entry, and cancelRequests drains
     * the rest.
     */
    private val requests: MutableList<RequestCall> = ArrayList()

    override fun search(searchKey: String, callback: AtUserModel.AtUserModelCallback) {
        pageNo = 1
        keyword = searchKey
        // Cancelling here keeps an older search or page response from reaching its callback after
        // the keyword changes.
        cancelRequests()

        val builder = HttpClient.newRequest()
        builder.url(ApiUrls.SEARCH_AT_USERS) // 设置 URL
        builder.addCommonParams(context)
        builder.addRequestHeaders()
        builder.addParam("keyword", searchKey)
        builder.addIntParam("pageSize", pageSize)
        builder.addIntParam("pageNo", pageNo)
        val requestCall = builder.build()
        requests.add(requestCall)

        val jsonCallback = object : JsonCallback3() {
            override fun onResponse(response: JSONObject, id: Int) {
                // If a search for a different key started after this one, keyword has changed, so
                // this stale response never reaches the callback.
                if (searchKey == keyword) {
                    requests.remove(requestCall)
                    val pageIndex = response.optInt("pageIndex")
                    val pageCount = response.optInt("pageCount")
                    val jsonArray = response.optJSONArray("resultList") ?: JSONArray()
                    val typeOfT = object : TypeToken<List<AtUserEntity?>?>() {}.type
                    val result = Gson().fromJson<List<AtUserEntity>>(jsonArray.toString(), typeOfT)
                    // The page is last when pageIndex reaches pageCount. For example, pageIndex 2
                    // of pageCount 3 gives false, and pageNo becomes 3. A response without these
                    // fields reads both as 0 and counts as last.
                    callback.onLoaded(result, (pageIndex >= pageCount))
                    pageNo = pageIndex + 1
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                callback.onError(e)
            }
        }
        requestCall.execute(jsonCallback)
    }

    override fun loadNextPage(callback: AtUserModel.AtUserModelCallback) {
        // Captures the keyword now so the response can be checked against any search made while
        // this page loads; pageNo is whatever the last accepted response left.
        val searchKey = keyword
        cancelRequests()

        val builder = HttpClient.newRequest()
        builder.url(ApiUrls.SEARCH_AT_USERS) // 设置 URL
        builder.addCommonParams(context)
        builder.addRequestHeaders()
        builder.addParam("keyword", searchKey)
        builder.addIntParam("pageSize", pageSize)
        builder.addIntParam("pageNo", pageNo)
        val requestCall = builder.build()
        requests.add(requestCall)

        val jsonCallback = object : JsonCallback3() {
            override fun onResponse(response: JSONObject, id: Int) {
                if (searchKey == keyword) {
                    requests.remove(requestCall)
                    val pageIndex = response.optInt("pageIndex")
                    val pageCount = response.optInt("pageCount")
                    val jsonArray = response.optJSONArray("resultList") ?: JSONArray()
                    val typeOfT = object : TypeToken<List<AtUserEntity?>?>() {}.type
                    val result = Gson().fromJson<List<AtUserEntity>>(jsonArray.toString(), typeOfT)
                    callback.onLoaded(result, (pageIndex >= pageCount))
                    pageNo = pageIndex + 1
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                callback.onError(e)
            }
        }
        requestCall.execute(jsonCallback)
    }

    override fun cancelRequests() {
        // The loop always takes and removes index 0, so it ends once every tracked call has been
        // cancelled or was already cancelled.
        while (requests.isNotEmpty()) {
            val call  = requests[0].call
            if (!call.isCanceled) {
                call.cancel()
            }
            requests.removeAt(0)
        }
    }
}
