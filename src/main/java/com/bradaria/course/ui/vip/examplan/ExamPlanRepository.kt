/*
 * Fetches the data for the exam plan change screen and hands the results to an optional
 * ExamPlanView. Both loads follow the same order: showLoading before the request, hideLoading once
 * a response or error arrives, then one view callback for the outcome. With a null view the
 * request still runs, but nothing is shown. loadOptionalCourses reads an rs/rsdesp/resultMessage
 * envelope and turns resultMessage into an ExamPlanChangeEntity. loadRoundDetail parses the whole
 * response as an ExamArrayTimeEntity and passes the caller's chooseExamArrId and changingTime
 * through to the view.
 */
package com.bradaria.course.ui.vip.examplan

import com.google.gson.Gson
import com.bradaria.core.utils.logD
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.utils.JsonUtils
import com.bradaria.core.utils.ToastUtils
import com.bradaria.course.entity.ExamPlanChangeEntity
import okhttp3.Call
import org.json.JSONObject

/**
 * 补报名修改方案仓库
 */
class ExamPlanRepository(
    private val view: ExamPlanView?
) : ExamPlanDataSource {
    override fun loadOptionalCourses(
        ordDetailId: Long?,
        examTime: String?,
        period: String?
    ) {
        view?.showLoading()
        HttpClient.newRequest()
            .url(UrlConfig.getCourseUrl() + "/stuExamPlan/getOptionalExamCoursesWithLabels")
            .addParam("ordDetailId", ordDetailId)
            .addParam("examTime", examTime)
            .addParam("period", period)
            .build()
            .execute(object : JsonCallback2() {
                override fun onResponse(response: JSONObject?, i: Int) {
                    logD("getOptionalExamSubjects onResponse:$response")
                    view?.hideLoading()
                    // There are four outcomes: a null response shows a null message; rs 1 with a
                    // non-empty resultMessage shows the courses; rs 1 with a missing or empty
                    // resultMessage shows a null message; any other rs shows rsdesp.
                    when {
                        response == null -> {
                            view?.showMessage(null)
                        }
                        response.optInt("rs") == 1 -> {
                            val resultMessage =
                                response.optJSONObject("resultMessage")
                            when {
                                // length() 0 means an object with no keys, such as {}, which is
                                // treated the same as a missing object.
                                resultMessage == null || resultMessage.length() == 0 -> {
                                    view?.showMessage(null)
                                }
                                else -> {
                                    val entity =
                                        Gson().fromJson(
                                            resultMessage.toString(),
                                            ExamPlanChangeEntity::class.java
                                        )
                                    view?.showOptionalCourses(entity)
                                }
                            }
                        }
                        else -> {
                            val msg = response.optString("rsdesp")
                            view?.showMessage(msg)
                        }
                    }
                }

                // Transport errors go to onLoadError instead of showMessage, so the view can tell
                // a failed load from a server-side refusal.
                override fun onError(call: Call?, e: Exception?, i: Int) {
                    logD("getOptionalExamSubjects onError:${e?.message}")
                    view?.let {
                        it.hideLoading()
                        it.onLoadError()
                    }
                }
            })
    }

    override fun loadRoundDetail(
        ordDetailId: Long?,
        examTime: String?,
        period: String?,
        replaceExamArrId: Long?,
        chooseExamArrId: Long?,
        changingTime: Boolean
    ) {
        view?.showLoading()
        HttpClient.newRequest()
            .url(UrlConfig.getCourseUrl() + "/stuExamPlan/getExamArrRoundDetail")
            .addParam("ordDetailId", ordDetailId)
            .addParam("examTime", examTime)
            .addParam("period", period)
            .addParam("replaceExamArrId", replaceExamArrId)
            .addParam("chooseExamArrId", chooseExamArrId)
            .build()
            .execute(object : JsonCallback3() {
                override fun onResponse(response: JSONObject?, i: Int) {
                    logD("获取科目上课时间接口请求成功" +
                            "$response")
                    view?.hideLoading()
                    // The whole response body is parsed, not a resultMessage field; a null
                    // response passes null text to JsonUtils.
                    val timeEntity: ExamArrayTimeEntity? =
                        JsonUtils.fromJson(
                            response?.toString(),
                            ExamArrayTimeEntity::class.java
                        )
                    // chooseExamArrId and changingTime are not used by this request handling and
                    // are only forwarded so the view knows which subject and mode the times belong
                    // to.
                    view?.showRoundDetail(chooseExamArrId, timeEntity, changingTime)
                }

                override fun onError(call: Call?, e: Exception?, i: Int) {
                    super.onError(call, e, i)
                    logD("获取科目上课时间接口请求失败" +
                            "$e")
                    view?.hideLoading()
                    // Any failure of this request is reported to the user as the subject having no
                    // selectable times.
                    ToastUtils.showWarning(
                        view?.getContext(),
                        "该科目暂无可选的上课时间，请更换其它科目"
                    )
                }
            })
    }

    companion object
}
