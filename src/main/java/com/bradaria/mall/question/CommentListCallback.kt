/*
 * Turns a comment-list response into a CommentResultentity for a ResultCallback. Unlike the
 * rs-checking callbacks, it maps the whole body with GsonUtil and never inspects a status field.
 */
package com.bradaria.mall.question

import com.bradaria.core.api.http.callback.JsonResultCallback
import com.bradaria.core.utils.GsonUtil
import com.bradaria.mall.entity.CommentResultentity
import okhttp3.Call
import org.json.JSONObject

/**
 * 评论列表回调
 */

class CommentListCallback(val callBack: ResultCallback<CommentResultentity>): JsonResultCallback() {

    override fun onResponse(obj: JSONObject?, id: Int) {
        // A null obj is reported to the caller through onFailure.
        if (obj == null) {
            callBack.onFailure(Exception("Empty or unparseable response"))
            return
        }
        obj?.let {
            // The entire body is mapped. If the mapping yields null, the raw JSONObject itself
            // goes to onFailure so the caller can inspect what came back.
            val result = GsonUtil.jsonToObj(it, CommentResultentity::class.java)
            if (result != null) {
                callBack.onSuccess(result)
            } else {
                callBack.onFailure(it)
            }
        }
    }

    override fun onError(call: Call?, e: Exception?, id: Int) {
        // The JsonResultCallback base handling runs first, and only then is the exception
        // forwarded to the caller.
        super.onError(call, e, id)
        callBack.onFailure(e)
    }
}
