/*
 * Sends a new question to the server: it builds one request from the signed-in user's id, the
 * teacher, the question text, an optional image URL and the subject, adds the common parameters,
 * and runs it with the caller's callback.
 */
package com.bradaria.bbs.askteacher

import android.content.Context
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.utils.AccountUtils

class AddQuestionApi(private val context: Context) {

    fun submit(
        teacher263: String,
        question: String,
        imageUrl: String,
        fromSubject: String,
        callback: JsonCallback2
    ) {
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getBaseUrl() + "/bit16/ko/sunland/app/userQuestionAdd")
        val uid: String = AccountUtils.getUserId(context)
        builder.addParam("sunlandUserId", uid)
        builder.addParam("teacher263", teacher263)
        builder.addParam("questionContent", question)
        // An empty imageUrl leaves the parameter out of the request rather than sending a blank
        // value.
        if (imageUrl.isNotEmpty()) {
            builder.addParam("imageUrl", imageUrl)
        }
        builder.addParam("fromSubject", fromSubject)
        // Common parameters are added after the question fields, just before the request is built
        // and run.
        builder.addCommonParams()
        builder.build().execute(callback)
    }
}
