/*
 * Fetches the study-analysis prediction result for one answer record and hands it to the attached
 * view. The view sits in a nullable field that attachView sets and detachView clears, so every
 * callback goes through a safe call and does nothing once the view is detached. A request shows
 * loading first. It then either parses the JSON into IntelliPushResultEntity and passes it on, or
 * reports failure. Both paths hide loading before they notify the view.
 */
package com.bradaria.course.newExamlibrary.questionResult

import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.utils.JsonUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.entity.IntelliPushResultEntity

import okhttp3.Call

import org.json.JSONObject

class ExamResultPresenterImpl(private var view: ExamResultView?) : com.bradaria.course.newExamlibrary.questionResult.ExamResultPresenter {

 override fun attachView(view: ExamResultView) {
  this.view = view
 }

 override fun detachView() {
  view = null
 }

 fun loadStudyAnalysisResult(recordId: Int) {

  view?.showLoading()

  HttpClient.get()
   .url(UrlConfig.getTikuUrl() + "/studyAnalysisExercise/getStudyAnalysisPredictResult")
   .addParam("studentId", UserUtils.getStudentId(view?.context))
   .addParam("recordId", recordId)
   .tag(view?.context)
   .build()
   .execute(object : JsonCallback3() {
    override fun onResponse(`object`: JSONObject, id: Int) {

     view?.hideLoading()

     val message = "请求学情结果页接口getStudyAnalysisResult成功 " + `object`

     val resultEntity = JsonUtils.fromJson2(
      `object`, IntelliPushResultEntity::class.java
     )

     view?.onResultLoaded(resultEntity)
    }

    override fun onError(call: Call, e: Exception, id: Int) {
     super.onError(call, e, id)

     view?.hideLoading()

     val message = "请求学情结果页接口getStudyAnalysisResult失败 " + e

     view?.onLoadFailed()
    }
   })
 }
}
