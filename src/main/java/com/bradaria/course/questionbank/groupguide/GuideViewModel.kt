/*
 * Loads the exercise guide summary for one paper code over HTTP and reports the outcome through
 * state; an observer reads paperEntity whenever state becomes 1.
 */
package com.bradaria.course.questionbank.groupguide

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.FormResultCallback
import com.bradaria.course.entity.ExamSummary
import okhttp3.Call

class GuideViewModel(application: Application) : AndroidViewModel(application) {

    companion object

    //0: 加载失败 1: 加载成功
    val state: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Written only on success, so after a failed retry it still holds the earlier paper.
     */
    var paperEntity: ExamSummary? = null

    fun fetchExerciseGuide(paperCode: String) {
        val httpParams = HttpClient.newRequest()
        httpParams.url("${UrlConfig.getTikuUrl()}/common/getExerciseGuide")
        // The paper code travels as the single request parameter to the getExerciseGuide path
        // under UrlConfig.getTikuUrl().
        httpParams.addParam("paperCode", paperCode)
        httpParams.build()
            .execute(object : FormResultCallback<ExamSummary>
            () {
                override fun onResponse(response: ExamSummary?, requestId: Int) {
                    if (response != null) {
                        // paperEntity is assigned before state, so an observer that reads it on 1
                        // gets the new value.
                        this@GuideViewModel.paperEntity = response
                        state.value = 1
                    } else{
                        // A null body is treated as failure, the same as a transport error.
                        state.value = 0
                    }
                }

                override fun onError(call: Call, e: Exception, requestId: Int) {
                    // The base onError handling runs first, and then the failure is published.
                    super.onError(call, e, requestId)
                    state.value = 0
                }
            })
    }
}
