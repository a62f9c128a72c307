/*
 * Holds the paged question list for one category and fetches it from the server one page at a
 * time. A change of categoryId triggers loadPage, which posts the next page number and appends the
 * returned questions. The response then replaces currentPage and totalPages, and these two values
 * decide whether a later call sends a request at all. The loading and dataLoaded flags let a
 * screen hold back scroll-triggered loads and know when to refresh its adapter.
 */
package com.bradaria.mall.question

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.greendao.entity.QuestionEntity
import com.bradaria.core.utils.JsonUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.mall.entity.QuestionResultEntity
import okhttp3.Request
import org.json.JSONObject

class CommonQlistVmodel(private val context: Context) {
    val categoryId = ObservableInt()
    val questions = ObservableArrayList<QuestionEntity>()

    /**
     * Starting at currentPage 0 with totalPages 1 makes the first loadPage request page 1. After
     * that, both values come from the server response.
     */
    var currentPage = 0
    var totalPages = 1
    val loading = ObservableBoolean(false)
    val dataLoaded = ObservableBoolean(false)

    init {
        val id = ObservableInt()
        // Each notified change of categoryId starts a load, using whatever paging counters are
        // current.
        categoryId.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
                loadPage()
            }
        })
    }

    fun loadPage() {
        // Stops once the last reported page is in, for example when currentPage is 3 and
        // totalPages is 3.
        if (currentPage >= totalPages) {
            return
        }
        val builder = HttpClient.post()
        builder.url(UrlConfig.getApiUrl() + "/bit16/ko/examplecorp/app/topicQuestionList")
        builder.addParam("categoryId", categoryId.get())
        builder.addParam("page", currentPage + 1)
        builder.addParam("size", 10)
        builder.addParam("showPage", true)
        builder.addParam("uid", UserUtils.getUid(context))
        builder.build().execute(object : JsonCallback3(){
            override fun onBefore(request: Request?, id: Int) {
                super.onBefore(request, id)
                loading.set(true)
            }

            override fun onResponse(json: JSONObject?, id: Int) {
                if (json == null) {
                    onError(null, null, 0)
                    return
                }

                val result = JsonUtils.fromJson(json.toString(), QuestionResultEntity::class.java)
                // Appending to the observable list notifies its listeners, and dataLoaded is then
                // raised for screens that refresh on that flag.
                questions.addAll(result.questions)
                dataLoaded.set(true)

                currentPage = result.page
                totalPages = result.totalPages
            }

            override fun onAfter(id: Int) {
                super.onAfter(id)
                loading.set(false)
            }
        })
    }
}
