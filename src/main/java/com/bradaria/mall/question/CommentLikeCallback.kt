/*
 * Adapts a comment-like response to a ResultCallback<Int>. An rs of 1 passes on the likeCount
 * found inside resultMessage, as in {"rs":1,"resultMessage":{"likeCount":5}} giving onSuccess(5).
 * Any other rs, or a null body, gives onFailure(false), and transport errors pass on the
 * exception.
 */
package com.bradaria.mall.question

import com.bradaria.core.api.http.callback.JsonCallback
import okhttp3.Call
import org.json.JSONObject

/**
 * 评论点赞回调
 */

class CommentLikeCallback(val callBack: ResultCallback<Int>): JsonCallback() {

    override fun onResponse(obj: JSONObject?, id: Int) {
        if (obj != null && obj.optInt("rs") == 1) {
            callBack.onSuccess(obj.optJSONObject("resultMessage").optInt("likeCount"))
        } else {
            callBack.onFailure(false)
        }
    }

    override fun onError(call: Call?, e: Exception?, id: Int) {
        callBack.onFailure(e)
    }
}
