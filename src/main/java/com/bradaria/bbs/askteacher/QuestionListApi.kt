/*
 * Requests the signed-in user's whole question list in one call. It sends only the user id, read
 * through the stored Context, plus the common parameters; MyAskListViewModel sorts the result into
 * its two lists.
 */
package com.bradaria.bbs.askteacher

import android.content.Context
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.utils.AccountUtils

class QuestionListApi(private val context: Context) {

    fun fetchList(callback: JsonCallback3) {
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getBaseUrl() + "/bit16/ko/sunland/app/userQuestionList")
        val uid: String = AccountUtils.getUserId(context)
        builder.addParam("sunlandUserId", uid)
        builder.addCommonParams()
        builder.build().execute(callback)
    }
}
