package com.bradaria.bbs.askteacher

import android.content.Context
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.request.HttpClient
import com.bradaria.core.api.response.callback.JsonCallback2
import com.bradaria.core.utils.AccountUtils

class AddQuestionApi(private val context: Context) {

    /**
     * teacher263 and fromSubject are always sent, even when empty.
     */
    fun submit(
        teacher263: String,
        question: String,
        imageUrl: String,
        fromSubject: String,
        callback: JsonCallback2
    ) {
        val builder = HttpClient.newBuilder()
        builder.url(UrlConfig.getBaseUrl() + "/bit16/ko/sunland/app/userQuestionAdd")
        val uid: String = AccountUtils.getUserId(context)
        builder.putParam("sunlandUserId", uid)
        builder.putParam("teacher263", teacher263)
        builder.putParam("questionContent", question)
        // An empty imageUrl omits the parameter entirely, rather than sending an empty value.
        if (imageUrl.isNotEmpty()) {
            builder.putParam("imageUrl", imageUrl)
        }
        builder.putParam("fromSubject", fromSubject)
        // prepare() must run after all parameters are put and before build().
        builder.prepare()
        builder.build().enqueue(callback)
    }
}
