/*
 * Runs two requests in a row: the major detail first, and then, only when the detail parses, the
 * first page of questions for the old category id. Once the first request succeeds, the detail
 * always reaches the view. It comes with the questions when the second request returns them, or
 * with an empty list and page count 0 when it fails. Loading is shown at the start and hidden on
 * every ending path. After release the view is null, so late replies change nothing on screen.
 */
package com.bradaria.mall.mall.detail

import android.content.Context
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.RequestBodyTypes
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.core.utils.JsonUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.mall.entity.MajorDetail
import com.bradaria.mall.entity.QuestionResultEntity
import okhttp3.Call
import org.json.JSONObject

/**
 * Loads a major's detail and the first questions of its category, then shows both. The class
 * types are the major's items.
 */
class MallDetailPresenter(private val context: Context, private var view: MallDetailView?) {

    fun load(categoryId: Long, majorId: Long, oldCategoryId: Long) {
        view?.showLoading()
        HttpClient.post().apply {
            url(UrlConfig.getApiUrl(), "/bit16/ko/exampleco/app/knowLedgeBaseMajorDetail")
            addParam("categoryId", categoryId)
            addParam("majorId", majorId)
            bodyType(RequestBodyTypes.RequestBodyType.MultipartFormType)
        }.build().execute(object : JsonCallback3() {
            override fun onResponse(json: JSONObject?, id: Int) {
                // A null body, or one for which this yields null, is handled as an error with no
                // message.
                val detail = json?.let { JsonUtils.fromJson(it.toString(), MajorDetail::class.java) }
                if (detail == null) {
                    view?.hideLoading()
                    view?.onError(null)
                    return
                }
                // The caller's oldCategoryId is written into the detail and is also used as the
                // question category.
                detail.oldCategoryId = oldCategoryId
                loadQuestions(detail, oldCategoryId)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                view?.hideLoading()
                view?.onError(e?.message)
            }
        })
    }

    /**
     * The same question list as the common questions screen, first page; the section shows up
     * to four of them.
     */
    private fun loadQuestions(detail: MajorDetail, questionCategoryId: Long) {
        HttpClient.post().apply {
            url(UrlConfig.getApiUrl() + "/bit16/ko/examplecorp/app/topicQuestionList")
            addParam("categoryId", questionCategoryId)
            addParam("page", 1)
            // Page 1 with up to 10 questions; the reply's totalPages is passed on as the page
            // count.
            addParam("size", 10)
            addParam("showPage", true)
            addParam("uid", UserUtils.getUid(context))
        }.build().execute(object : JsonCallback3() {
            override fun onResponse(json: JSONObject?, id: Int) {
                val result = json?.let { JsonUtils.fromJson(it.toString(), QuestionResultEntity::class.java) }
                // A null body gives no questions and page count 0, the same as a failed request.
                show(detail, result?.questions ?: emptyList(), result?.totalPages ?: 0)
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                // The questions are an extra section; the detail is shown without them.
                show(detail, emptyList(), 0)
            }
        })
    }

    private fun show(detail: MajorDetail, questions: List<QuestionEntity>, pageCount: Int) {
        view?.hideLoading()
        view?.showDetail(detail, detail.itemList, questions, pageCount)
    }

    fun release() {
        view = null
    }
}
