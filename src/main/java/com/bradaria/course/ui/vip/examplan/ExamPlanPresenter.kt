/*
 * Sends exam-plan requests to the course service and turns each JSON reply into calls on an
 * optional ExamPlanView2. Each handler builds one request, runs it with a callback and sends the
 * outcome to the view. Every view call is skipped when the view is null. onCourseRemoved loads the
 * exam arrangement detail and is the shared fallback: both introduction lookups end there when
 * they fail. The presenter keeps no state besides the view.
 */
package com.bradaria.course.ui.vip.examplan

import com.google.gson.Gson
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.utils.JsonUtils
import com.bradaria.course.entity.ExamPlanEntity
import com.bradaria.course.ui.vip.examplan.introducedialog.CourseIntroduceEntity
import okhttp3.Call
import org.json.JSONObject

/**
 * A null view makes every result a no-op, but the requests are still sent.
 */
class ExamPlanPresenter(private val view: ExamPlanView2?) : ExamSubjectActions {

    /**
     * Fetches the course introduction for an order detail and passes the parsed entity, possibly
     * null, to showIntroduction.
     */
    override fun onCourseSelected(orderDetailId: Long) {
        val request = HttpClient.newRequest()
        request.url("${UrlConfig.getCourseUrl()}/stuExamPlan/getExamCourseIntroduction")
        request.addParam("orderDetailId", orderDetailId)
        // Only this request is tagged, with the view's context, which is null when the view is
        // null.
        request.tag(view?.getContext())
        request.build()
            .execute(object : JsonCallback3() {
                override fun onResponse(body: JSONObject?, id: Int) {
                    val message = "请求考试课程介绍接口成功$body"
                    val entity = JsonUtils.fromJson(body?.toString(), CourseIntroduceEntity::class.java)
                    view?.showIntroduction(entity)
                }

                // After the base handler runs, a failure falls back to loading the arrangement
                // detail, so the screen still gets a plan or an error.
                override fun onError(call: Call, e: Exception?, id: Int) {
                    super.onError(call, e, id)
                    onCourseRemoved(orderDetailId)
                }
            })
    }

    /**
     * Loads the exam arrangement detail; it removes nothing and shows no loading state of its own.
     */
    override fun onCourseRemoved(ordDetailId: Long) {
        val request = HttpClient.newRequest()
        request.url("${UrlConfig.getCourseUrl()}/stuExamPlan/getStuExamArrDetailV2")
        // This endpoint takes the key ordDetailId, not orderDetailId.
        request.addParam("ordDetailId", ordDetailId)
        request.build()
            .execute(object : JsonCallback2() {
                override fun onResponse(body: JSONObject?, id: Int) {
                    val message = "getStuExamArrDetail onResponse: $body"
                    if (body == null) {
                        view?.showError(null)
                        return
                    }
                    // optInt yields 0 when rs is missing, so such a reply takes the error branch.
                    val rs = body.optInt("rs")
                    if (rs == 1) {
                        val resultMessage = body.optJSONObject("resultMessage")
                        // optJSONObject gives null when resultMessage is absent or not an object.
                        // Both that case and an empty object mean there is no plan, e.g.
                        // {"rs":1,"resultMessage":{}} leads to showEmptyPlan.
                        if (resultMessage == null || resultMessage.length() == 0) {
                            view?.showEmptyPlan()
                            return
                        }
                        val entity = Gson().fromJson(resultMessage.toString(), ExamPlanEntity::class.java)
                        view?.showExamPlan(entity)
                    } else {
                        // optString falls back to an empty string when rsdesp is missing.
                        val msg = body.optString("rsdesp")
                        view?.showError(msg)
                    }
                }

                // Transport failures go to the separate showExamArrError, not to showError.
                override fun onError(call: Call, e: Exception?, id: Int) {
                    val message = "getStuExamArrDetail onError:${e?.message}"
                    view?.showExamArrError()
                }
            })
    }

    /**
     * Asks whether an introduction must be shown and passes both flags to the view. showLoading
     * here is matched by hideLoading in both callbacks.
     */
    override fun onChangeRequested(orderDetailId: Long) {
        view?.showLoading()
        val request = HttpClient.newRequest()
        request.url("${UrlConfig.getCourseUrl()}/stuExamPlan/checkNeedExamCourseIntroduction")
        request.addParam("orderDetailId", orderDetailId)
        request.build()
            .execute(object : JsonCallback3() {
                override fun onResponse(body: JSONObject?, id: Int) {
                    val message = "获取是否弹出考试科目的接口成功$body"
                    view?.hideLoading()
                    // Each flag becomes 0 when the body is null or the key is missing, e.g.
                    // {"hasIntroduction":1} yields (1, 0).
                    val hasIntroduction = body?.optInt("hasIntroduction") ?: 0
                    val needIntroduction = body?.optInt("needIntroduction") ?: 0
                    view?.showIntroductionState(hasIntroduction, needIntroduction)
                }

                // Hides loading first, because the arrangement-detail fallback never hides it.
                override fun onError(call: Call, e: Exception?, id: Int) {
                    super.onError(call, e, id)
                    view?.hideLoading()
                    onCourseRemoved(orderDetailId)
                }
            })
    }

    /**
     * Sends the chosen province and, on success, shows the refreshed plan. A null provinceId is
     * passed on unchanged.
     */
    override fun onChangeRequestedWithRound(orderDetailId: Long, provinceId: Int?) {
        view?.showLoading()
        val request = HttpClient.newRequest()
        request.url("${UrlConfig.getCourseUrl()}/stuExamPlan/updateExamProvince")
        request.addParam("ordDetailId", orderDetailId)
        request.addParam("provinceId", provinceId)
        request.build()
            .execute(object : JsonCallback2() {
                override fun onResponse(body: JSONObject?, id: Int) {
                    val message = "updateExamProvince onResponse:$body"
                    view?.hideLoading()
                    if (body == null) {
                        view?.showProvinceError(null)
                        return
                    }
                    val rs = body.optInt("rs")
                    if (rs == 1) {
                        val resultMessage = body.optJSONObject("resultMessage")
                        // Unlike onCourseRemoved, an empty resultMessage here counts as a province
                        // error, not as an empty plan.
                        if (resultMessage == null || resultMessage.length() == 0) {
                            view?.showProvinceError(null)
                            return
                        }
                        // The success notice comes before the refreshed plan is rendered.
                        view?.showProvinceUpdated()
                        val entity = Gson().fromJson(resultMessage.toString(), ExamPlanEntity::class.java)
                        view?.showExamPlan(entity)
                    } else {
                        val msg = body.optString("rsdesp")
                        view?.showProvinceError(msg)
                    }
                }

                // Every failure path ends in showProvinceError, with null when there is no server
                // message.
                override fun onError(call: Call, e: Exception?, id: Int) {
                    val message = "updateExamProvince onError:${e?.message}"
                    view?.hideLoading()
                    view?.showProvinceError(null)
                }
            })
    }

    companion object
}
