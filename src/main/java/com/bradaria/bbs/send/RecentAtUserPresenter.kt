/*
 * Fetches users from the recent-users endpoint on each getData call and shows them in an
 * AtUserListView. The loading indicator is hidden before either the list, the empty state or the
 * error is shown.
 */
package com.bradaria.bbs.send

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradaria.core.api.ApiUrls
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.span.at.AtUserEntity
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

class RecentAtUserPresenter (
    private val context: Context,
    view: AtUserListView?
) : DataPresenter {

    var view: AtUserListView? = view
        private set

    override fun detach() {
        // The request itself is not cancelled; a response that arrives after detach finds view
        // null and makes no view calls.
        view = null
    }

    override fun getData() {
        view?.showLoading()
        val builder = HttpClient.newRequest()
        builder.url(ApiUrls.RECENT_AT_USERS) // 设置 URL
        builder.addCommonParams(context)
        builder.addRequestHeaders()
        val call = builder.build()
        call.execute(object : JsonCallback3() {
            override fun onResponse(response: JSONObject, id: Int) {
                // A missing resultList becomes an empty array, so the view gets showEmpty rather
                // than an error.
                val jsonArray = response.optJSONArray("resultList") ?: JSONArray()
                val typeOfT = object : TypeToken<List<AtUserEntity?>?>() {}.type
                val result = Gson().fromJson<List<AtUserEntity>>(jsonArray.toString(), typeOfT)
                view?.hideLoading()
                if (result.isEmpty()) {
                    view?.showEmpty()
                } else {
                    view?.showUsers(result)
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                view?.hideLoading()
                // Failures reuse the view's search-error state.
                view?.showSearchError()
            }
        })
    }
}
