/*
 * Loads the study tab's data over HTTP and publishes it through LiveData for the screen to
 * observe. loadPackages fetches the package list, makes the first package current and, unless its
 * rightNum is 3, chains into loadSubjects. loadSubjects starts loadProgress alongside its own
 * request, and loadLessons is called separately for one subject. Besides the LiveData values,
 * packageId and isRefresh carry state between calls.
 */
package com.bradaria.app.ui.learn

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.greendao.entity.LessonEntity
import com.bradaria.core.greendao.entity.StatEntity
import com.bradaria.core.greendao.entity.SubjectEntityNew
import com.bradaria.core.utils.UserUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import org.json.JSONObject

/**
 * Data of the study tab: the user's course packages, the chosen package's progress and subjects,
 * and the lessons of one subject. Results arrive through LiveData; a request that fails leaves the
 * last value in place and only ends a running refresh.
 */
class HomeLearnViewModel(application: Application) : AndroidViewModel(application) {
    val packages = MutableLiveData<List<StatEntity>>()
    val packageInfo = MutableLiveData<StatEntity>()
    val progress = MutableLiveData<String?>()
    val subjects = MutableLiveData<List<SubjectEntityNew>>()
    /**
     * Set to true when a subject request ends, whether it succeeded or failed.
     */
    val refreshFinished = MutableLiveData<Boolean>()
    private val lessonList = MutableLiveData<List<LessonEntity>>()

    /** True while the subjects being loaded refresh the ones already shown. */
    var isRefresh = false
        private set

    /**
     * Holds the current package's totalNum, set by loadPackages and updatePackageId.
     */
    private var packageId = 0

    fun getLessonList(): LiveData<List<LessonEntity>> = lessonList

    fun updatePackageId(id: Int) {
        packageId = id
        // Looks for the package whose totalNum equals id. If none matches, or packages is not
        // loaded yet, packageInfo keeps its value.
        packageInfo.value = packages.value?.firstOrNull { it.totalNum == id } ?: packageInfo.value
    }

    /** The first package becomes the current one; its progress and subjects follow. */
    fun loadPackages() {
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getCourseUrl() + "/studyTab/getUserPackages")
        builder.addParam("userId", UserUtils.getUserId(getApplication()))
        builder.build().execute(object : JsonCallback3() {
            override fun onResponse(data: JSONObject?, id: Int) {
                // A null body or a missing packageList returns without touching any LiveData, so
                // refreshFinished is not set on this path.
                val json = data?.optJSONArray("packageList") ?: return
                val type = object : TypeToken<List<StatEntity>>() {}.type
                val list = Gson().fromJson<List<StatEntity>>(json.toString(), type)
                // An empty list clears subjects but leaves packages and packageInfo at their
                // previous values.
                if (list.isNullOrEmpty()) {
                    subjects.value = emptyList()
                    return
                }
                packages.value = list
                val first = list[0]
                // totalNum serves as the package id and as orderDetailId, and doneNum as
                // hasExamPlan. For example, a first package with totalNum 57 and doneNum 1
                // requests subjects for orderDetailId 57 with hasExamPlan 1.
                packageId = first.totalNum
                packageInfo.value = first
                // A package of rightNum 3 has no subject list; the screen shows its loading view.
                if (first.rightNum != 3) {
                    loadSubjects(first.totalNum, first.doneNum, false)
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                subjects.value = emptyList()
            }
        })
    }

    fun loadSubjects(orderDetailId: Int, hasExamPlan: Int, refresh: Boolean) {
        // Recorded before the request, so observers of subjects can tell a refresh from a first
        // load when the result arrives.
        isRefresh = refresh
        // Progress is requested in parallel and may arrive before or after the subjects.
        loadProgress(orderDetailId)
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getCourseUrl() + "/studyTab/getSubjectList")
        builder.addParam("userId", UserUtils.getUserId(getApplication()))
        builder.addIntParam("orderDetailId", orderDetailId)
        builder.addIntParam("hasExamPlan", hasExamPlan)
        builder.build().execute(object : JsonCallback3() {
            override fun onResponse(data: JSONObject?, id: Int) {
                refreshFinished.value = true
                val json = data?.optJSONArray("subjectList")
                val type = object : TypeToken<List<SubjectEntityNew>>() {}.type
                val list = if (json == null) null else Gson().fromJson<List<SubjectEntityNew>>(json.toString(), type)
                // A missing subjectList publishes an empty list rather than keeping the old
                // subjects.
                subjects.value = list ?: emptyList()
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                refreshFinished.value = true
                // On a failed refresh, the subjects already shown stay; a failed first load
                // publishes an empty list.
                if (!refresh) {
                    subjects.value = emptyList()
                }
            }
        })
    }

    private fun loadProgress(orderDetailId: Int) {
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getCourseUrl() + "/studyTab/getStudyProgress")
        builder.addParam("userId", UserUtils.getUserId(getApplication()))
        builder.addIntParam("orderDetailId", orderDetailId)
        builder.build().execute(object : JsonCallback3() {
            override fun onResponse(data: JSONObject?, id: Int) {
                // This is null only when the body is null; a missing studyProgress key gives an
                // empty string from optString.
                progress.value = data?.optString("studyProgress")
            }
        })
    }

    fun loadLessons(orderDetailId: Int, subjectId: Int, beginDate: String, endDate: String) {
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getCourseUrl() + "/studyTab/getTeachUnitsBySubjectId")
        builder.addParam("userId", UserUtils.getUserId(getApplication()))
        builder.addIntParam("orderDetailId", orderDetailId)
        builder.addIntParam("subjectId", subjectId)
        builder.addParam("beginDate", beginDate)
        builder.addParam("endDate", endDate)
        builder.build().execute(object : JsonCallback3() {
            override fun onResponse(data: JSONObject?, id: Int) {
                // Lessons sit under data.lesson; if either level is missing, the previous list
                // stays.
                val json = data?.optJSONObject("data")?.optJSONArray("lesson") ?: return
                val type = object : TypeToken<List<LessonEntity>>() {}.type
                lessonList.value = Gson().fromJson<List<LessonEntity>>(json.toString(), type) ?: emptyList()
            }
        })
    }
}
