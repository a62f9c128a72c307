/*
 * Loads the current user's questions once, when the view model is built. It adds them to the
 * replied and unreplied lists, which MyAskAdapter reads directly. After a response it sets
 * emptyFlag when both lists are empty and then sets loadedEvent so the activity redraws. A null or
 * failed response shows a toast instead. openQuestion logs which kind of question was tapped and
 * then opens its detail.
 */
package com.bradaria.bbs.askteacher

import android.content.Context
import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.reflect.TypeToken
import com.bradaria.core.PostNavigator
import com.bradaria.core.api.http.callback.JsonCallback3
import com.bradaria.core.greendao.entity.AskTeacherEntity
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.EventTracker
import com.bradaria.core.utils.JsonUtils
import com.bradaria.core.utils.ToastUtils
import okhttp3.Call
import org.json.JSONObject

@Suppress("MemberVisibilityCanBePrivate")
class MyAskListViewModel(val context: Context) : ViewModel() {

    /**
     * Both lists are only ever added to, never cleared. The adapter is refreshed through
     * loadedEvent, not through list change callbacks.
     */
    val repliedList: ObservableArrayList<AskTeacherEntity> = ObservableArrayList()
    val unrepliedList: ObservableArrayList<AskTeacherEntity> = ObservableArrayList()

    private val listApi = QuestionListApi(context)
    val loadedEvent: MutableLiveData<Boolean> = MutableLiveData()
    val emptyFlag: ObservableBoolean = ObservableBoolean(false)
    /**
     * The TypeToken keeps the generic List<AskTeacherEntity> type so JsonUtils can parse into it
     * at runtime.
     */
    val listType: TypeToken<List<AskTeacherEntity>> =
        object : TypeToken<List<AskTeacherEntity>>() {}

    init {
        // Starts as false so the activity's observer does nothing until a load finishes.
        loadedEvent.value = false
        val respCallback = object : JsonCallback3() {
            override fun onResponse(json: JSONObject?, responseCode: Int) {
                json ?: run {
                    onError(null, null, 0)
                    return
                }

                // Each array is turned back into text and parsed into entities with listType.
                val repliedjsonArray = json.optJSONArray("repliedQuestionList")
                repliedList.addAll(
                    JsonUtils.fromJsonList(
                        repliedjsonArray.toString(),
                        listType
                    )
                )

                val unrepliedjsonArray = json.optJSONArray("unReplyQuestionList")
                unrepliedList.addAll(
                    JsonUtils.fromJsonList(
                        unrepliedjsonArray.toString(),
                        listType
                    )
                )

                // emptyFlag is only set to true when both lists are empty; nothing here sets it
                // back to false.
                if (CollectionUtils.isEmpty(repliedList)
                    && CollectionUtils.isEmpty(
                        unrepliedList
                    )
                ) {
                    emptyFlag.set(true)
                }

                // This is raised only after both lists are filled, so the adapter's counts and
                // positions read a complete state.
                loadedEvent.value = true
            }

            override fun onError(
                call: Call?,
                exception: Exception?,
                responseCode: Int
            ) {
                // The parent's error handling runs first, then the toast. A null body also ends up
                // here.
                super.onError(call, exception, responseCode)
                ToastUtils.showToast(context, "获取数据失败")
            }
        }
        listApi.fetchList(respCallback)
    }

    fun openQuestion(ask: AskTeacherEntity) {
        // An empty teacherName is treated as an unanswered question, which picks the tracking key.
        val eventKey = if (TextUtils.isEmpty(ask.teacherName)) {
            "click_noanswer_question"
        } else {
            "click_answer_question"
        }
        EventTracker.trackEvent(context, eventKey, "myquestionlist_page")
        PostNavigator.toAskTeacherDetail(ask)
    }
}
