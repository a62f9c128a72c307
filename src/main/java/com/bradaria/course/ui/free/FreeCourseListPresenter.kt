/*
 * Posts one request for the free course series of the signed-in user and reports the outcome to
 * the ViewCallback: a failed call gives onError, an empty body gives showNoData, and otherwise the
 * parsed FreeCourseInfoEntity goes to onDataLoaded.
 */
package com.bradaria.course.ui.free

import android.content.Context
import com.bradaria.core.api.NetEnv
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.utils.AccountUtils
import com.bradaria.core.utils.JsonUtils
import com.bradaria.course.entity.FreeCourseInfoEntity
import okhttp3.Call
import org.json.JSONObject

/**
 * Loads the free course series for the list screen.
 */
class FreeCourseListPresenter(private val view: ViewCallback) {

    interface ViewCallback {
        fun onError()
        fun showNoData()
        fun onDataLoaded(entity: FreeCourseInfoEntity?)
    }

    /**
     * The view must also be a Context, since the user id is read through it; any other
     * ViewCallback fails the cast here.
     */
    fun loadCourses() {
        // Path assumed from the name: the free-course series that the home card also reads into FreeCourseInfoEntity.
        HttpClient.post()
            .url(NetEnv.getApiUrl(), "/bit16/thor/northwind/app/freeFetchUser")
            .addParam("sunlandUid", AccountUtils.getUserId(view as Context))
            .build()
            .execute(object : JsonCallback3() {
                override fun onError(call: Call?, e: Exception?, id: Int) {
                    view.onError()
                }

                override fun onResponse(json: JSONObject?, id: Int) {
                    if (json == null) {
                        view.showNoData()
                        return
                    }
                    // onDataLoaded takes a nullable entity, so it is left to the view to handle
                    // one that could not be read.
                    view.onDataLoaded(JsonUtils.fromJson(json.toString(), FreeCourseInfoEntity::class.java))
                }
            })
    }
}
