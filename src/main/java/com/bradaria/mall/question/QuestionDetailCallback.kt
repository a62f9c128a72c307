/*
 * Converts a question-detail response into a QuestionEntity with GsonUtil and passes it to
 * onSuccess. A null body or a failed mapping falls through to onFailure with the JSONObject, which
 * may itself be null.
 */
package com.bradaria.mall.question

import com.bradaria.core.api.http.callback.JsonResultCallback
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.core.utils.GsonUtil
import okhttp3.Call
import org.json.JSONObject

/**
 * 论坛详情回调
 */

class QuestionDetailCallback(val callBack: ResultCallback<QuestionEntity>): JsonResultCallback() {

    override fun onResponse(obj: JSONObject?, id: Int) {
        obj?.let {
            val question = GsonUtil.jsonToObj(it, QuestionEntity::class.java)
            if (question != null) {
                callBack.onSuccess(question)
                return
            }
        }
        // This is reached only when obj is null or the mapping gave null, since the success branch
        // returns early.
        callBack.onFailure(obj)
    }

    override fun onError(call: Call?, e: Exception?, id: Int) {
        super.onError(call, e, id)
        callBack.onFailure(e)
    }
}
