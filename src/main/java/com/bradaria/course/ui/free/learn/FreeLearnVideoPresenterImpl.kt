/*
 * Turns the video screen's actions into POST requests and feeds each result back to
 * FreeLearnVideoView. initData loads the series list, likeVideo posts a like and shows the
 * returned like count, pickTeacher ends with finishWithResult once the request returns, and
 * loadComments shows a teacher's comments. Failures go to showError with that request's code.
 */
package com.bradaria.course.ui.free.learn

import android.content.Context
import com.bradaria.core.api.NetEnv
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonArrayCallback
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.utils.AccountUtils
import com.bradaria.core.utils.JsonUtils
import com.bradaria.course.entity.FreeLearnCommentEntity
import com.bradaria.course.entity.SeriesCoursesEntity
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject

/**
 * Loads the teachers' trial videos, likes a video, picks a teacher and loads a teacher's comments.
 * Error codes for the view: 1 the videos failed, 2 a like or the comments failed, 3 the pick failed.
 */
class FreeLearnVideoPresenterImpl(private val view: FreeLearnVideoView) : FreeLearnVideoPresenter {

    /**
     * The view must also be a Context; the user id of every request except loadComments is read
     * through it.
     */
    private val context = view as Context

    // The paths below are assumed from the names their callers use.
    override fun initData() {
        HttpClient.post().url(NetEnv.getApiUrl(), "/bit16/thor/northwind/app/freeSeriesCourses")
            .addParam("sunlandUid", AccountUtils.getUserId(context))
            .build().execute(object : JsonArrayCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) = view.showError(1)

                override fun onResponse(response: JSONArray?, id: Int) {
                    val list: List<SeriesCoursesEntity>? = JsonUtils.fromJson(response?.toString(),
                        object : TypeToken<List<SeriesCoursesEntity>>() {})
                    // A null or empty list counts as a failure, so showVideoList gets at least one
                    // video from here.
                    if (list.isNullOrEmpty()) view.showError(1) else view.showVideoList(list)
                }
            })
    }

    /**
     * s is sent as the id of the video to like.
     */
    override fun likeVideo(s: Int) {
        HttpClient.post().url(NetEnv.getApiUrl(), "/bit16/thor/northwind/app/freeLikeVideo")
            .addParam("id", s)
            .addParam("sunlandUid", AccountUtils.getUserId(context))
            .build().execute(object : JsonCallback3() {
                override fun onError(call: Call?, e: Exception?, id: Int) = view.showError(2)

                override fun onResponse(response: JSONObject?, id: Int) {
                    // optInt gives 0 when likeCount is absent or not a number.
                    if (response == null) view.showError(2) else view.updateFireValue(response.optInt("likeCount"))
                }
            })
    }

    override fun pickTeacher(s: Int) {
        HttpClient.post().url(NetEnv.getApiUrl(), "/bit16/thor/northwind/app/freeChooseTeacher")
            .addParam("seriesCourseId", s)
            .addParam("sunlandUid", AccountUtils.getUserId(context))
            .build().execute(object : JsonCallback3() {
                override fun onError(call: Call?, e: Exception?, id: Int) = view.showError(3)

                // Any response, including an empty one, counts as a successful pick and calls
                // finishWithResult.
                override fun onResponse(response: JSONObject?, id: Int) = view.finishWithResult()
            })
    }

    /**
     * Sends only the teacher id, with no user id.
     */
    override fun loadComments(teacherId: Int) {
        HttpClient.post().url(NetEnv.getApiUrl(), "/bit16/thor/northwind/app/freeTeacherComments")
            .addParam("teacherId", teacherId)
            .build().execute(object : JsonArrayCallback() {
                override fun onError(call: Call?, e: Exception?, id: Int) = view.showError(2)

                override fun onResponse(response: JSONArray?, id: Int) {
                    val list: List<FreeLearnCommentEntity>? = JsonUtils.fromJson(response?.toString(),
                        object : TypeToken<List<FreeLearnCommentEntity>>() {})
                    // A list that could not be read shows nothing and reports no error, while an
                    // empty list is still passed on.
                    if (list != null) view.showComments(list)
                }
            })
    }
}
