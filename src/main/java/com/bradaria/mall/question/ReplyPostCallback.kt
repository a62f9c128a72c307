/*
 * Maps a reply-post response's rs field onto a ResultCallback<ReplyEntity>. An rs of 1 converts
 * resultMessage into a ReplyEntity, -1 and -2 are forwarded as those integers, and -99 forwards
 * the rsdesp text. Anything else gets a fixed Chinese failure message. Callers therefore receive
 * Int, String or Exception values through onFailure and must check the type.
 */
package com.bradaria.mall.question

import com.bradaria.core.api.http.callback.JsonCallback
import com.bradaria.core.utils.GsonUtil
import com.bradaria.mall.entity.ReplyEntity
import okhttp3.Call
import org.json.JSONObject

/**
 * 回复回调
 */

class ReplyPostCallback(val callBack: ResultCallback<ReplyEntity>): JsonCallback() {

    override fun onResponse(obj: JSONObject?, id: Int) {
        if (obj != null && obj.optInt("rs") == 1) {
            // Only the nested resultMessage object is mapped, not the whole body, so ReplyEntity's
            // fields must match that inner object.
            callBack.onSuccess(GsonUtil.jsonToObj(obj.optJSONObject("resultMessage"), ReplyEntity::class.java))
        } else if (obj != null && obj.optInt("rs") == -1) {
            callBack.onFailure(-1)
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
