/*
 * Fetches the signed-in account by user id and stores it over the saved login. Each key of the
 * reply replaces the same key in the stored login JSON, and keys the reply lacks keep their stored
 * values. The optional callback receives true after the save, or a failure for an empty reply or a
 * request error.
 */
package com.bradaria.core

import android.content.Context
import com.bradaria.core.api.ResultCallback
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.utils.UserUtils
import okhttp3.Call
import org.json.JSONObject

/**
 * Reloads the signed-in account from the server and stores it over the saved login, keeping the
 * stored values (such as the token) that the reply leaves out.
 */
object AccountSync {

    private const val ACCOUNT_PATH = "login/account/getAccount"

    @JvmStatic
    fun refresh(context: Context, callback: ResultCallback<Boolean>?) {
        HttpClient.newRequest().apply {
            url(ACCOUNT_PATH)
            addParam("userId", UserUtils.getUserId(context))
            setContext(context)
        }.build().execute(object : JsonCallback3() {
            override fun onResponse(json: JSONObject?, id: Int) {
                if (json == null) {
                    callback?.onFailure(IllegalStateException("empty account reply"))
                    return
                }
                // Without a saved login, the reply alone is stored.
                val merged = UserUtils.getLoginUser(context) ?: JSONObject()
                val keys = json.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // A value from the reply wins over a stored value with the same key.
                    merged.put(key, json.get(key))
                }
                UserUtils.saveLoginInfo(context, merged)
                callback?.onSuccess(true)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                // A null exception is replaced, so the callback always receives one.
                callback?.onFailure(e ?: IllegalStateException("account refresh failed"))
            }
        })
    }
}
