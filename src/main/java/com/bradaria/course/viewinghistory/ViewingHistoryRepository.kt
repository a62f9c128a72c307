/*
 * Wraps two course-server calls on a student's study records: deleting them by unit id and
 * fetching them page by page. Both send the student id from UserUtils and answer through
 * ResultCallback. Paging uses a cursor along with the page number: a page-1 fetch resets
 * lastRecordId to 0, and each non-empty response stores its last item's lessonCount, which the
 * next request sends as recordId. The cursor lives in the instance, so each request depends on the
 * pages this same repository fetched before it.
 */
package com.bradaria.course.viewinghistory

import android.content.Context
import com.google.gson.reflect.TypeToken
import com.bradaria.core.api.ResultCallback
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonArrayCallback
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.utils.JsonUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.entity.CourseItemEntity
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

class ViewingHistoryRepository(private val context: Context) : ViewingHistoryCallbacks {
    /**
     * Subclassing Gson's TypeToken keeps the generic List<CourseItemEntity> type for
     * deserialisation.
     */
    private class HistoryListTypeToken : TypeToken<List<CourseItemEntity>>()
    /**
     * Cursor sent as recordId; 0 means the first page.
     */
    private var lastRecordId = 0

    /**
     * 删除学习视频记录<BR></BR>
     * 	参数列表
     * 1.	stuId		学员id
     * 2.	teachUnitsIdList		单元id
     */
    fun deleteRecords(
        histories: List<CourseItemEntity>,
        callback: ResultCallback<Boolean>
    ) {
        val request = HttpClient.newRequest()
        request.url(UrlConfig.getCourseUrl() + "/studyRecord/deleteStudyRecords")
        request.addParam("stuId", UserUtils.getStuId(context))
        // The unit ids of the items (sortIndex, which also opens the lesson) are sent as a JSON list.
        request.addParam("teachUnitsIdList", JsonUtils.toJson(histories.map { it.sortIndex }))
        request.build().execute(DeleteRecordsCallback(callback))
    }

    private class DeleteRecordsCallback(
        private val callback: ResultCallback<Boolean>
    ) : JsonCallback2() {
        /**
         * Success requires a resultMessage that Kotlin's toBoolean reads as true; any other value,
         * a missing key or a null object reports failure.
         */
        override fun onResponse(obj: JSONObject?, id: Int) {
            if (obj != null) {
                val result = obj.optString("resultMessage")
                if (result != null && result.toBoolean()) {
                    callback.onSuccess(true)
                    return
                }
            }
            callback.onFailure(Exception())
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            // Transport errors are reported as a new, empty Exception, and the original one is not
            // passed on.
            callback.onFailure(Exception())
        }
    }

    /**
     * 学员课程学习记录<BR></BR>
     * 	参数列表
     * 1、	stuId		学员id
     * 2、	pageNo		页码
     * 3、	pageSize	每页条数
     * 4.   recordId    上一页最后一条记录的id，第一页为0
     */
    fun fetchRecords(
        pageNo: Int,
        pageSize: Int,
        callback: ResultCallback<List<CourseItemEntity>>
    ) {
        // Page 1 restarts the cursor, so a reload does not continue from the previous list.
        if (pageNo == 1) {
            lastRecordId = 0
        }
        val request = HttpClient.newRequest()
        request.url(UrlConfig.getCourseUrl() + "/studyRecord/getStudyRecordsByStuId")
        request.addParam("stuId", UserUtils.getStuId(context))
        request.addParam("pageNo", pageNo)
        request.addParam("pageSize", pageSize)
        request.addParam("recordId", lastRecordId)
        request.build().execute(object :
            JsonArrayCallback() {
            override fun onResponse(array: JSONArray?, id: Int) {
                // A null from JsonUtils is treated as an empty page.
                val records = JsonUtils.fromJson<List<CourseItemEntity>>(
                    array?.toString(),
                    HistoryListTypeToken()
                ) ?: listOf()
                if (records.isNotEmpty()) {
                    // An empty page leaves the cursor unchanged for the next request.
                    lastRecordId = records.last().lessonCount
                }
                callback.onSuccess(records)
            }

            override fun onError(call: Call?, e: java.lang.Exception?, id: Int) {
                super.onError(call, e, id)
                // Passes on the original error when there is one, otherwise a new Exception.
                callback.onFailure(e ?: Exception())
            }
        })
    }
}
