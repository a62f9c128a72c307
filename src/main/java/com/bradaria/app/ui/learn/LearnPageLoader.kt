/*
 * Fetches the study-tab data for the home learn page over HTTP and pushes each result into
 * HomeLearnPageFragment. loadUserPackages is the entry point. It looks only at the first package
 * and, unless that package's rightNum is 3, chains loadStudyProgress and loadSubjects.
 * loadTeachUnits and loadTeachUnitsAt fetch the lessons of one subject. Every callback first calls
 * isActivityInvalid and drops the response once the hosting HomeActivity is finishing or
 * destroyed, so no fragment method runs after the screen goes away.
 */
package com.bradaria.app.ui.learn

import android.content.Context
import android.util.Log
import com.bradaria.app.ui.main.HomeActivity
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.greendao.entity.LessonEntity
import com.bradaria.core.greendao.entity.StatEntity
import com.bradaria.core.greendao.entity.SubjectEntityNew
import com.bradaria.core.utils.UserUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

class LearnPageLoader(
    private val context: Context?,
    val fragment: HomeLearnPageFragment?
) {

    /**
     * Returns true when context is null or is not a HomeActivity. A loader built that way discards
     * every response.
     */
    fun isActivityInvalid(): Boolean {
        val activity = context as? HomeActivity ?: return true
        return activity.isFinishing || activity.isDestroyed
    }

    fun loadUserPackages() {
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getCourseUrl() + "/studyTab/getUserPackages")
        builder.addParam("userId", UserUtils.getUserId(context))
        builder.build().execute(object : JsonCallback3() {
            override fun onResponse(data: JSONObject?, code: Int) {
                if (isActivityInvalid()) return
                val packageJson = data?.optJSONArray("packageList")
                val type = object : TypeToken<List<StatEntity>>() {}.type
                // When packageList is missing, packageJson is null and its toString() gives the
                // text "null". Gson parses that to a null list, which isNullOrEmpty below then
                // stops on.
                val packages = Gson().fromJson<List<StatEntity>>(packageJson.toString(), type)
                // The fragment is told before the empty check, so it also receives a null or empty
                // list.
                fragment?.onPackagesLoaded(packages)
                if (packages.isNullOrEmpty()) return

                val first = packages[0]
                // For example, a first package with rightNum 2, totalNum 57 and doneNum 1 calls
                // loadStudyProgress(57) and loadSubjects(57, 1). Its totalNum is used as
                // orderDetailId and its doneNum as hasExamPlan. A rightNum of 3 only shows loading
                // and starts no further request.
                if (first.rightNum == 3) {
                    fragment?.showLoading()
                } else {
                    fragment?.showNoData()
                    loadStudyProgress(first.totalNum)
                    loadSubjects(first.totalNum, first.doneNum)
                }
            }
        })
    }

    fun loadStudyProgress(orderDetailId: Int?) {
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getCourseUrl() + "/studyTab/getStudyProgress")
        builder.addParam("userId", UserUtils.getUserId(context))
        builder.addParam("orderDetailId", orderDetailId)
        builder.build().execute(object : JsonCallback3() {
            override fun onResponse(data: JSONObject?, code: Int) {
                if (isActivityInvalid()) return
                // optString gives an empty string when the key is missing, and a null data object
                // gives null instead.
                val progress = data?.optString("studyProgress")
                fragment?.setStudyProgress(progress)
            }
        })
    }

    fun loadSubjects(orderDetailId: Int, hasExamPlan: Int) {
        // The dialog is dismissed only in the callback, after the validity check. A response that
        // arrives for a dead activity leaves it as it is.
        fragment?.showLoadingDialog()
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getCourseUrl() + "/studyTab/getSubjectList")
        builder.addParam("userId", UserUtils.getUserId(context))
        builder.addIntParam("orderDetailId", orderDetailId)
        builder.addIntParam("hasExamPlan", hasExamPlan)
        builder.setContext(context)
        builder.build().execute(object : JsonCallback3() {
            override fun onResponse(data: JSONObject?, code: Int) {
                if (isActivityInvalid()) return
                fragment?.dismissLoadingDialog()
                val subjectsJson = data?.optJSONArray("subjectList")
                val type = object : TypeToken<List<SubjectEntityNew>>() {}.type
                val subjects = Gson().fromJson<List<SubjectEntityNew>>(subjectsJson.toString(), type)
                // A missing or empty subjectList shows the empty state, and showContent runs only
                // when at least one subject came back.
                if (subjects.isNullOrEmpty()) {
                    fragment?.showEmpty()
                    return
                }
                fragment?.showContent()
                fragment?.onSubjectsLoaded(subjects)
            }
        })
    }

    /**
     * Takes the subject object and its position in subjectList separately. The items come from
     * subjectList[adapterPosition], while the ids and dates come from subject. Null fields of
     * subject are replaced with 0 or an empty string before they reach the fragment.
     */
    fun loadTeachUnits(
        orderDetailId: Int,
        subject: SubjectEntityNew,
        subjectList: ArrayList<SubjectEntityNew>,
        adapterPosition: Int
    ) {
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getCourseUrl() + "/studyTab/getTeachUnitsBySubjectId")
        builder.addParam("userId", UserUtils.getUserId(context))
        builder.addIntParam("orderDetailId", orderDetailId)
        builder.addParam("subjectId", subject.subjectId)
        // The subject's description and coverUrl are sent as the beginDate and endDate of the
        // range. loadTeachUnitsAt uses the same mapping.
        builder.addParam("beginDate", subject.description)
        builder.addParam("endDate", subject.coverUrl)
        builder.build().execute(object : JsonCallback3() {
            override fun onResponse(data: JSONObject?, code: Int) {
                if (isActivityInvalid()) return
                val packageJson = data?.optJSONObject("data")
                val lessonsJson = packageJson?.optJSONArray("lesson")
                val type = object : TypeToken<ArrayList<LessonEntity>>() {}.type
                val lessonList = Gson().fromJson<ArrayList<LessonEntity>>(lessonsJson.toString(), type)
                // Only setSubjectData and the subjectList[adapterPosition] lookup are inside the
                // try. An out-of-range position or a failure in the fragment is logged instead of
                // thrown, but a Gson parse error above is not caught.
                try {
                    fragment?.setSubjectData(
                        subjectList,
                        subjectList[adapterPosition].items,
                        adapterPosition,
                        lessonList,
                        orderDetailId,
                        subject.subjectId ?: 0,
                        subject.description ?: "",
                        subject.coverUrl ?: "",
                        subject.subjectName ?: ""
                    )
                } catch (e: Throwable) {
                    Log.e("LearnPageLoader", "setSubjectData failed at position $adapterPosition", e)
                }
            }
        })
    }

    /**
     * Reads the subject from subjectList by position before the request is sent, so position must
     * be a valid index at call time. Unlike loadTeachUnits, it passes the subject's possibly-null
     * fields through unchanged.
     */
    fun loadTeachUnitsAt(orderDetailId: Int, subjectList: ArrayList<SubjectEntityNew>, position: Int) {
        val builder = HttpClient.newRequest()
        builder.url(UrlConfig.getCourseUrl() + "/studyTab/getTeachUnitsBySubjectId")
        builder.addParam("userId", UserUtils.getUserId(context))
        builder.addIntParam("orderDetailId", orderDetailId)
        builder.addParam("subjectId", subjectList[position].subjectId)
        builder.addParam("beginDate", subjectList[position].description)
        builder.addParam("endDate", subjectList[position].coverUrl)
        builder.build().execute(object : JsonCallback3() {
            override fun onResponse(data: JSONObject?, code: Int) {
                if (isActivityInvalid()) return
                // Runs before parsing, so the refresh indicator stops even when the lesson array
                // is missing or empty.
                fragment?.stopRefreshing()
                val packageJson = data?.optJSONObject("data")
                val lessonsJson = packageJson?.optJSONArray("lesson")
                val type = object : TypeToken<ArrayList<LessonEntity>>() {}.type
                val lessons = Gson().fromJson<ArrayList<LessonEntity>>(lessonsJson.toString(), type)
                fragment?.setLessonData(
                    lessons,
                    position,
                    orderDetailId,
                    subjectList[position].description,
                    subjectList[position].coverUrl,
                    subjectList[position].subjectName
                )
            }
        })
    }
}
