/*
 * Asks the server whether the current student should see an MBA assessment entry and publishes the
 * answer through showMbaEntry. When the flag is on, linkUrl is assigned before true is posted, so
 * an observer that sees true can read linkUrl.
 */
package com.bradaria.app.ui.main

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.RequestBodyTypes
import com.bradaria.core.utils.UserUtils
import okhttp3.Call
import org.json.JSONObject

class HomeViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Read once when the view model is created and reused for every check.
     */
    private val stuId = UserUtils.getStuId(getApplication());
    val showMbaEntry by lazy { MutableLiveData<Boolean>() }
    /**
     * Assigned only when showFlag is "1"; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var linkUrl: String

    fun checkMbaAssess() {
        val httpRequest = HttpClient.post()
        httpRequest.url(UrlConfig.getApiUrl() + "/operationSv/app/stuMbaAssess")
        httpRequest.addParam("stuId", stuId)
        httpRequest.bodyType(RequestBodyTypes.RequestBodyType.TextBodyType)
        httpRequest.build().execute(object : JsonCallback2() {
            override fun onResponse(response: JSONObject?, id: Int) {
                val data = response?.optJSONObject("data")
                // The literal comes first, so a missing response or data object compares against
                // null and falls to the false branch.
                if ("1" == data?.optString("showFlag")) {
                    linkUrl = data.optString("linkUrl")
                    // the entry is only shown when a link is provided
                    if(linkUrl.isEmpty()) {
                        // Returning here posts nothing, so showMbaEntry keeps whatever value it
                        // already had.
                        return
                    }
                    showMbaEntry.value = true
                }else {
                    showMbaEntry.value = false
                }
            }

            // Failures are ignored, so no value is posted on error.
            override fun onError(call: Call?, e: Exception?, id: Int) {
            }
        })
    }

}
