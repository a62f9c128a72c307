/*
 * Holds one question for the detail screen. It starts with the entity it was given, so the screen
 * has data at once, and then asks for the full detail by id. When the response arrives, the parsed
 * entity replaces the old one in askField. previewImage opens the gallery on a single image.
 */
package com.bradaria.bbs.askteacher

import android.content.Context
import android.content.Intent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.greendao.entity.AskTeacherEntity
import com.bradaria.core.ui.gallery.ImageGalleryActivity
import com.bradaria.core.utils.JsonUtils
import org.json.JSONObject

class AskTeacherDetailViewModel(private val context: Context, ask: AskTeacherEntity) :
    ViewModel() {

    private val questionApi = QuestionDetailApi()
    val entityClass: Class<AskTeacherEntity> = AskTeacherEntity::class.java
    val askField: ObservableField<AskTeacherEntity> = ObservableField(ask)
    val loadingState: ObservableBoolean = ObservableBoolean(false)

    init {
        askField.set(ask)
        val respCallback = object : JsonCallback3() {
            override fun onResponse(json: JSONObject?, responseCode: Int) {
                // A null body is passed to the callback's own error handling, and askField keeps
                // the entity it already had.
                json ?: run {
                    onError(null, null, 0)
                    return
                }
                // The whole response object is parsed as one AskTeacherEntity through entityClass.
                askField.set(JsonUtils.fromJson(json, entityClass))
            }
        }
        // The request starts as soon as the view model is built, and nothing here retries it.
        questionApi.fetchDetail(context, ask.id, respCallback)
    }

    fun previewImage(url: String) {
        // The stored context may not be an Activity, which is why FLAG_ACTIVITY_NEW_TASK is added.
        // Index 0 opens the gallery on the only URL in the list.
        context.startActivity(
            ImageGalleryActivity.newIntent(context, arrayListOf(url), 0)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
