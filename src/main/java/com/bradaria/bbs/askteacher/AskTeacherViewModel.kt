/*
 * Backs the ask-a-teacher form. Bindable fields hold the teacher id, the subject and the question
 * text. A listener on the text keeps an HTML character counter in wordCountText. submitQuestion
 * sends the fields through AddQuestionApi and sets submitSuccess only when the reply's "rs" is 1;
 * any other result shows a failure toast.
 */
package com.bradaria.bbs.askteacher

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.utils.ToastUtils
import okhttp3.Call
import org.json.JSONObject

@Suppress("MemberVisibilityCanBePrivate")
class AskTeacherViewModel(val context: Context) : ViewModel() {

    /**
     * This is used only in the counter text; nothing in this class cuts the input to this length.
     */
    val maxLength: Int = 200
    val teacherId: ObservableField<String> = ObservableField("")
    val subject: ObservableField<String> = ObservableField("")
    val questionText: ObservableField<String> = ObservableField("")
    val wordCountText: MutableLiveData<String> = MutableLiveData()
    val finishEvent: MutableLiveData<Boolean> = MutableLiveData()
    val submitSuccess: MutableLiveData<Boolean> = MutableLiveData()

    private val questionApi: AddQuestionApi = AddQuestionApi(context)

    init {
        questionText.addOnPropertyChangedCallback(object :
            Observable.OnPropertyChangedCallback() {

            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // A null text leaves the counter as it was. For example, 15 characters give "<font
                // color=\"#FF7767\">15</font>/200", and an empty text gives the plain "0/200".
                questionText.get()?.let {
                    val size = it.length
                    wordCountText.value = if (size > 0) {
                        "<font color=\"#FF7767\">$size</font>/$maxLength"
                    } else {
                        "0/$maxLength"
                    }
                }
            }
        })
    }

    /**
     * Puts finishEvent back to false; nothing in this class sets it to true.
     */
    fun resetFinishEvent() {
        finishEvent.value = false
    }

    fun submitQuestion(image: String) {
        val respCallback = object : JsonCallback2() {
            override fun onResponse(json: JSONObject?, responseCode: Int) {
                // A null body and a rejected result both go to the overridden onError, so the user
                // sees the same toast either way.
                json ?: run {
                    onError(null, null, 0)
                    return
                }
                // A missing "rs" counts as failure, and so does any value other than 1; optInt
                // gives 0 for a value that is not a number.
                if (!json.has("rs") || json.optInt("rs") != 1) {
                    onError(null, null, 0)
                    return
                }

                // submitSuccess is only ever set to true here and is never reset.
                submitSuccess.value = true
            }

            override fun onError(
                call: Call?,
                exception: Exception?,
                responseCode: Int
            ) {
                ToastUtils.showToast(context, "提交失败，请稍后再试")
            }
        }
        // A null field is sent as an empty string. An empty image string makes AddQuestionApi
        // leave out imageUrl.
        questionApi.submit(
            teacherId.get() ?: "",
            questionText.get() ?: "",
            image,
            subject.get() ?: "",
            respCallback
        )
    }
}
