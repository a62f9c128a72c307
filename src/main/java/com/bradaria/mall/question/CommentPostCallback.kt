/*
 * Maps a post-comment response's rs field onto a ResultCallback<Boolean>. An rs of 1 gives
 * onSuccess(true), -2 gives onFailure(-2), and -99 forwards the server's rsdesp text. Anything
 * else, including a null body, gives a fixed Chinese failure message.
 */
package com.bradaria.mall.question

import com.bradaria.core.api.http.callback.JsonCallback
import okhttp3.Call
import org.json.JSONObject

/**
 * 评论回调
 */

class CommentPostCallback(val callBack: ResultCallback<Boolean>): JsonCallback() {

    override fun onResponse(obj: JSONObject?, id: Int) {
        // optInt returns 0 when rs is missing or not numeric, so such a body falls through to the
        // fixed message, as {"rs":5} also does.
        if (obj != null && obj.optInt("rs") == 1) {
            callBack.onSuccess(true)
        } else if (obj != null && obj.optInt("rs") == -2) {
            callBack.onFailure(-2)
        } else if (obj != null && obj.optInt("rs") == -99) {
            val errorMsg = obj.optString("rsdesp")
            callBack.onFailure(errorMsg)
        } else {
            callBack.onFailure("发表失败，请稍后再试")
        }
    }

    override fun onError(call: Call?, e: Exception?, id: Int) {
        callBack.onFailure(e)
    }
}
