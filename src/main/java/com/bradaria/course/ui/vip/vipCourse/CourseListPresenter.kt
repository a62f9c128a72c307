/*
 * Fetches a user's course packages, and the subjects of one package, from the course server and
 * hands the parsed results to the view. Each load reads the view's context for the user id and
 * auth and shows loading. On response or error it hides loading, then calls exactly one show or
 * error callback. A response counts as a success only when rs equals 1, and the payload is parsed
 * from resultMessage with Gson.
 */
package com.bradaria.course.ui.vip.vipCourse

import android.content.Context
import com.google.gson.Gson
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.entity.CourseListEntity
import com.bradaria.course.entity.CoursePackageEntity2
import com.bradaria.course.entity.TermSubjectEntity
import okhttp3.Call
import org.json.JSONObject

class CourseListPresenter(private var view: CourseListContract.View?) : CourseListPresenterBase {
 
 fun loadUserPackages() {
  // Without a view or a context no request is sent, so no loading indicator is left showing.
  val context: Context = view?.context ?: return

  view?.showLoading()

  val call = HttpClient.newRequest()
   .url(UrlConfig.getCourseUrl() + "/lessonUpgrade/getUserPackages")
   .addParam("userId", UserUtils.getUserId(context))
   .addParam("userAuth", UserUtils.getUserAuth(context))
   .build()

  call.execute(object : JsonCallback2() {
   override fun onResponse(response: JSONObject?, id: Int) {
    "getUserPackages onResponse: $response"

    view?.hideLoading()

    // A null body is reported with needLogin true; server rejections and transport errors pass
    // false.
    if (response == null) {
     view?.setPackagesLoadError(true)
     return
    }

    val rs: Int = response.optInt("rs")
    if (rs == 1) {
     val resultMessage: JSONObject? = response.optJSONObject("resultMessage")

     // Gson returns null for a missing resultMessage, so showPackages can receive null.
     val result: CoursePackageEntity2? = Gson().fromJson(resultMessage?.toString(), CoursePackageEntity2::class.java)

     view?.showPackages(result?.packageList)

    } else {
     view?.setPackagesLoadError(false)
    }
   }

   override fun onError(call: Call?, e: Exception?, id: Int) {
    "getUserPackages onError:" + e?.message

    view?.hideLoading()
    view?.setPackagesLoadError(false)
   }
  })
 }

 fun loadSubjects(orderDetailId: Long, packageId: Int) {
  val context: Context = view?.context ?: return

  view?.showLoading()

  val call = HttpClient.newRequest()
   .url(UrlConfig.getCourseUrl() + "/lessonUpgrade/getSubjectsByOrdDetailId")
   .addParam("userId", UserUtils.getUserId(context))
   .addParam("orderDetailId", orderDetailId)
   .addParam("packageId", packageId)
   .addParam("userAuth", UserUtils.getUserAuth(context))
   .build()

  call.execute(object : JsonCallback2() {
   override fun onResponse(response: JSONObject?, id: Int) {
    "getSubjectList onResponse: $response"

    view?.hideLoading()

    if (response == null) {
     view?.setSubjectsLoadError(true)
     return
    }

    val rs: Int = response.optInt("rs")
    if (rs == 1) {
     val resultMessage: JSONObject? = response.optJSONObject("resultMessage")

     val result = Gson().fromJson(resultMessage?.toString(), CourseListEntity::class.java)
     // A null parse, as from a missing resultMessage, is reported as a load error rather than
     // shown as an empty list.
     if (result == null) {
      view?.setSubjectsLoadError(false)
      return
     }

     // For packages with an exam plan, the top-level subjectList is wrapped into one extra term
     // with id 0 and the name 非考试科目. It carries the no-exam-plan lesson counts, so the view lists
     // those subjects alongside the other terms.
     if (result.packageHasExamPlan == 1) {
      if (!CollectionUtils.isEmpty(result.subjectList)) {
       val examBox = TermSubjectEntity(
        0, "非考试科目", 0,
        result.totalLessonCountNoExamPlan,
        result.startedLessonCountNoExamPlan,
        result.attendLessonCountNoExamPlan,
        result.studySchedule, result.subjectList
       )
       // The extra term goes last; if termSubject is null, it is dropped without notice.
       result.termSubject?.add(examBox)
      }
     }

     view?.showSubjectList(result)
    } else {
     view?.setSubjectsLoadError(false)
    }
   }

   override fun onError(call: Call?, e: Exception?, id: Int) {
    "getSubjectList onError:" + e?.message

    view?.hideLoading()
    view?.setSubjectsLoadError(false)
   }
  })
 }

 companion object
}
