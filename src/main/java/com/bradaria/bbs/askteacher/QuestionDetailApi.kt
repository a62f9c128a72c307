/*
 * Requests one question's detail for the signed-in user. It sends the question id as an int
 * parameter, the user id from AccountUtils and the common parameters, and hands the response to
 * the given callback. Unlike the other request classes, it takes the Context on each call rather
 * than in its constructor.
 */
package com.bradaria.bbs.askteacher

import android.content.Context
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.utils.AccountUtils

class QuestionDetailApi {

    fun fetchDetail(
        context: Context,
        questionId: Int,
        callback: JsonCallback3
    ) {
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getBaseUrl() + "/bit16/ko/sunland/app/userQuestionDetail")
        builder.addIntParam("questionId", questionId)
        val uid: String = AccountUtils.getUserId(context)
        builder.addParam("sunlandUserId", uid)
        builder.addCommonParams()
        builder.build().execute(callback)
    }
}
