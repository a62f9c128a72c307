package com.bradaria.course.newquestionlibrary.mistakencollection

import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonArrayCallback
import com.bradaria.core.utils.JsonUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.course.entity.ChapterGroup
import com.bradaria.course.entity.SectionGroup
import com.bradaria.course.entity.TitledGroup
import com.google.gson.reflect.TypeToken
import okhttp3.Call
import org.json.JSONArray

/**
 * All packages come as terms (SectionGroup) of subjects; one package comes as its chapters
 * (ChapterGroup). An empty answer shows the empty page, a failed one the network error.
 */
class MistakePresenterImpl(private val view: MistakeView) : MistakePresenter {

    override fun loadMistakes(type: String) {
        load(type, 0, object : TypeToken<List<SectionGroup>>() {})
    }

    override fun loadMistakes(type: String, ordDetailId: Int) {
        load(type, ordDetailId, object : TypeToken<List<ChapterGroup>>() {})
    }

    private fun <T : TitledGroup> load(type: String, ordDetailId: Int, token: TypeToken<List<T>>) {
        val request = HttpClient.newRequest()
        // path assumed from the name: the mistake book and favourites by term and subject
        request.url(UrlConfig.getTikuUrl() + "/mistakeCollection/queryStuMistakeCollectionInfo")
        request.addParam("studentId", UserUtils.getUserId(view.currentContext()))
        request.addParam("type", type)
        if (ordDetailId != 0) {
            request.addParam("ordDetailId", ordDetailId)
        }
        request.build().execute(object : JsonArrayCallback() {
            override fun onResponse(response: JSONArray?, id: Int) {
                val groups: List<T>? = if (response == null) null else JsonUtils.fromJson(response.toString(), token)
                if (groups.isNullOrEmpty()) {
                    view.showEmpty()
                } else {
                    view.showContent()
                    view.showData(groups)
                }
            }

            override fun onError(call: Call, e: Exception, id: Int) {
                super.onError(call, e, id)
                view.showNetworkError()
            }
        })
    }
}
