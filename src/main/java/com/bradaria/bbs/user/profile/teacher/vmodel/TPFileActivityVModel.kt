/*
 * Holds the teacher page's header state as LiveData for the layout and loads the teacher's profile
 * on request. loadTeacherInfo sends the mail address together with the teacherId the activity set
 * beforehand. A reply sets the title, whether the video area shows, and then teacherInfo, which
 * the activity turns into tabs. A missing reply or a request error only sets loadFailed.
 */
package com.bradaria.bbs.user.profile.teacher.vmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradaria.bbs.entity.teacher.TeacherInfo
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback
import com.google.gson.Gson
import okhttp3.Call
import org.json.JSONObject

/**
 * State of the teacher page, shared with its tabs: the header the layout binds and the teacher's
 * profile once loaded.
 */
class TPFileActivityVModel : ViewModel() {
    /**
     * It starts false, so the video area stays hidden until a profile with a video address
     * arrives.
     */
    val contentVisible = MutableLiveData<Boolean>(false)
    val firstTextVisible = MutableLiveData<Boolean>(false)
    val avatarUrl = MutableLiveData<String>()
    val teacherInfo = MutableLiveData<TeacherInfo>()
    val avatarVisible = MutableLiveData<Boolean>(true)
    val infoTexts = MutableLiveData<Array<String>>()
    val headerVisible = MutableLiveData<Boolean>(true)
    val warnVisible = MutableLiveData<Boolean>(false)
    val title = MutableLiveData<String>()
    val loadFailed = MutableLiveData<Boolean>()
    /**
     * The activity sets this from its launch extras before it calls loadTeacherInfo, and it goes
     * out as the teacherId parameter.
     */
    var teacherId: String? = null

    fun loadTeacherInfo(teacherEmail: String?) {
        val builder = HttpClient.post()
        // The path of the teacher's profile is assumed from the call's name.
        builder.url("mobile_uc/teacher/getTeacherInfo")
        builder.addParam("teacherEmail", teacherEmail)
        builder.addParam("teacherId", teacherId)
        builder.build().execute(object : JsonCallback() {
            override fun onResponse(response: JSONObject?, id: Int) {
                if (response == null) {
                    loadFailed.value = true
                    return
                }
                // The whole reply is parsed with Gson as one TeacherInfo.
                val info = Gson().fromJson(response.toString(), TeacherInfo::class.java)
                title.value = info.teacherName
                contentVisible.value = !info.videoUrl.isNullOrEmpty()
                // It is set last, so title and contentVisible already hold this profile's values
                // when the teacherInfo observers run.
                teacherInfo.value = info
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                super.onError(call, e, id)
                // loadFailed is set to true for a request error, just as for an empty reply.
                loadFailed.value = true
            }
        })
    }
}
