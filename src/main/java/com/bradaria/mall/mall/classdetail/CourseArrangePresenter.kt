/*
 * Fetches a course arrangement over HTTP and passes the result to a ClassDetailView.
 * loadArrangement sends itemNo, packageId and provinceId, along with common parameters and
 * headers. The callback then takes one of three paths: missing JSON hides the content, JSON is
 * parsed into a ClassDetailFootEntity for showSchedule, and a failure calls onError.
 */
package com.bradaria.mall.mall.classdetail

import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback
import com.bradaria.core.utils.JsonUtils
import com.bradaria.mall.entity.ClassDetailFootEntity

import okhttp3.Call

import org.json.JSONObject

/**
 * The view may be null, in which case every callback is dropped.
 */
class CourseArrangePresenter(val view: ClassDetailView?) {

    fun loadArrangement(itemNo : String, packageId : Int, provinceId : String) {
        var builder = HttpClient.newRequest()
        builder.url("${UrlConfig.getApiUrl()}/product/api/item/course/arrange")
        builder.addParam("itemNo", itemNo)
        builder.addParam("packageId", packageId)
        builder.addParam("provinceId", provinceId)
        builder.addCommonParams()
        builder.addRequestHeaders()
        builder.build().execute(object : JsonCallback() {
            override fun onResponse(json: JSONObject?, index: Int) {
                json ?: let {
                    view?.hideContent()
                    return
                }
                val schedule = JsonUtils.fromJson<ClassDetailFootEntity>(json.toString(),
                    ClassDetailFootEntity::class.java)

                view?.showSchedule(schedule)
            }

            override fun onError(call: Call, e: java.lang.Exception, index: Int) {
                super.onError(call, e, index)
                view?.onError()
            }
        })
    }


    /**
     * The contract the presenter reports to. showSchedule takes a nullable schedule, so
     * implementations must handle null.
     */
    interface ClassDetailView {
        fun showSchedule(schedule: ClassDetailFootEntity?)
        fun onError()
        fun hideContent()
    }
}
