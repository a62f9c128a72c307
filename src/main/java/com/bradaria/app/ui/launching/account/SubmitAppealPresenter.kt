/*
 * Uploads two image files, then submits an appeal with the returned image URLs and the old mobile
 * number, and reports the result to the activity. uploadImages shows the loading indicator. It
 * chains into submitAppeal only when the upload yields exactly two links with non-null URLs; on
 * every other outcome it hides loading and calls onUploadFailed. submitAppeal hides loading in
 * both of its callbacks, so one indicator covers both requests. If the activity does not implement
 * SubmitAppealView, results are dropped without notice.
 */
package com.bradaria.app.ui.launching.account

import com.bradaria.core.api.ApiUrls
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonArrayCallback
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.greendao.entity.ImageLink
import okhttp3.Call
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

class SubmitAppealPresenter(private val activity: SubmitAppealActivity) {

    /**
     * Set once in init and left null when the activity does not implement the interface, which is
     * why every callback uses a safe call.
     */
    private var view: SubmitAppealView? = null

    interface SubmitAppealView {
        fun onUploadFailed()
        fun onSubmitSuccess()
        fun onSubmitFailed()
    }

    init {
        if (activity is SubmitAppealView) {
            this.view = activity as SubmitAppealView
        }
    }

    fun uploadImages(mobile: String?, file1: File?, file2: File?) {
        activity.showLoading()
        val request = HttpClient.newUploadRequest()
        request.addCommonParams()
        request.url(ApiUrls.UPLOAD_PICTURE)
        request.addFile("data", "picture", file1)
        request.addFile("data", "picture", file2)
        val httpCall = request.build()
        // 5-minute timeouts for the upload
        httpCall.readTimeOut((1000 * 60 * 5).toLong())
        httpCall.writeTimeOut((1000 * 60 * 5).toLong())
        httpCall.connTimeOut((1000 * 60 * 5).toLong())
        httpCall.execute(object : JsonArrayCallback() {
            override fun onError(call: Call, e: Exception, id: Int) {
                activity.hideLoading()
                view?.onUploadFailed()
            }

            override fun onResponse(array: JSONArray?, id: Int) {
                if (array == null) {
                    activity.hideLoading()
                    view?.onUploadFailed()
                    return
                }

                val imageLinks = ImageLink.parseList(array)
                // Anything other than exactly two parsed links, including a null parse, counts as
                // an upload failure.
                if (imageLinks == null || imageLinks.size != 2) {
                    activity.hideLoading()
                    view?.onUploadFailed()
                    return
                }

                // A list entry may itself be null, and a missing URL on either image fails the
                // whole upload.
                val userImageUrl0 = if (imageLinks[0] != null) imageLinks[0].linkUrl else null
                val userImageUrl1 = if (imageLinks[1] != null) imageLinks[1].linkUrl else null

                if (userImageUrl0 != null && userImageUrl1 != null) {
                    // Loading is deliberately left visible here, because submitAppeal's callbacks
                    // are what hide it.
                    submitAppeal(mobile, userImageUrl0, userImageUrl1)
                } else {
                    activity.hideLoading()
                    view?.onUploadFailed()
                }
            }
        })

    }

    fun submitAppeal(mobile: String?, userImageUrl0: String?, userImageUrl1: String?) {
        val request = HttpClient.newRequest()
        request.url("safetyAuth/submitAppeal")
        // The mobile number goes out as oldMobile, and a null value is passed through unchanged as
        // Any?.
        request.addParam("oldMobile", mobile as Any?)
        request.addParam("userImageUrl0", userImageUrl0 as Any?)
        request.addParam("userImageUrl1", userImageUrl1 as Any?)
        val call = request.build()

        call.execute(object : JsonCallback2() {
            override fun onResponse(obj: JSONObject?, id: Int) {
                activity.hideLoading()
                if (obj == null) {
                    view?.onSubmitFailed()
                    return
                }

                // Only rs == 1 counts as success; optInt gives 0 when rs is missing, so such a
                // response is reported as a failure.
                if (obj.optInt("rs") == 1) {
                    view?.onSubmitSuccess()
                } else {
                    view?.onSubmitFailed()
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                activity.hideLoading()
                view?.onSubmitFailed()
            }
        })
    }

}
