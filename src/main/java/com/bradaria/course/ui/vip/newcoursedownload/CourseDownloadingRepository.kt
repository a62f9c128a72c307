package com.bradaria.course.ui.vip.newcoursedownload

import android.content.Context
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.greendao.entity.LessonEntity
import com.bradaria.core.greendao.entity.SummaryEntity
import com.bradaria.core.utils.UserUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import org.json.JSONObject

/**
 * Loads a subject's lessons and its package materials for the batch download list.
 */
class CourseDownloadingRepository {

    interface LessonLoadCallback {
        fun onLoaded(lessonList: ArrayList<LessonEntity>, packageDatumList: ArrayList<SummaryEntity>)
    }

    /**
     * The study tab's lessons of a subject between two dates (the same call and parameters); the
     * package materials are read from the answer's "packageDatum", a name chosen by the callers'.
     */
    fun loadLessons(context: Context, subjectId: Int, classId: Int, beginDate: String, endDate: String,
                    lessonType: Int, callback: LessonLoadCallback) {
        HttpClient.newRequest()
            .url(UrlConfig.getCourseUrl() + "/studyTab/getTeachUnitsBySubjectId")
            .addParam("userId", UserUtils.getUserId(context))
            .addParam("orderDetailId", classId)
            .addParam("subjectId", subjectId)
            .addParam("beginDate", beginDate)
            .addParam("endDate", endDate)
            .addParam("lessonType", lessonType)
            .build().execute(object : JsonCallback3() {
                override fun onResponse(json: JSONObject?, id: Int) {
                    val data = json?.optJSONObject("data")
                    val lessons: ArrayList<LessonEntity>? = data?.optJSONArray("lesson")?.let {
                        Gson().fromJson(it.toString(), object : TypeToken<ArrayList<LessonEntity>>() {}.type)
                    }
                    val datum: ArrayList<SummaryEntity>? = data?.optJSONArray("packageDatum")?.let {
                        Gson().fromJson(it.toString(), object : TypeToken<ArrayList<SummaryEntity>>() {}.type)
                    }
                    callback.onLoaded(lessons ?: arrayListOf(), datum ?: arrayListOf())
                }
            })
    }
}
