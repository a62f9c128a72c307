/*
 * Posts a multipart request for the majors of a category and region, then hands the parsed result
 * to a MallFragment. The fragment reference is nullable and detach clears it, after which the
 * callback's safe calls do nothing. One callback instance serves every request made by this
 * loader.
 */
package com.bradaria.mall.mall

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.callback.JsonArrayCallback
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.RequestBodyTypes
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.mall.entity.MajorDetail
import okhttp3.Call
import org.json.JSONArray

class MallMajorLoader(private var fragment: MallFragment?) {

    private var loading = false
    private val callback = MajorListCallback()

    fun loadMajors(categoryId: Long, regionId: Long) {
        // Once a request has been started, later calls on this loader return without sending
        // anything.
        if (loading) {
            return
        }
        loading = true

        val request = HttpClient.post()
        request.url(UrlConfig.getApiUrl(), "/bit16/ko/exampleco/app/knowLedgeBaseMajorList")
        request.addParam("categoryId", categoryId)
        request.addParam("locationId", regionId)
        request.bodyType(RequestBodyTypes.RequestBodyType.MultipartFormType)
        request.build().execute(callback)
    }

    fun detach() {
        fragment = null
    }

    inner class MajorListCallback : JsonArrayCallback() {

        override fun onResponse(array: JSONArray?, id: Int) {
            val type = MajorListTypeToken().type
            // A null array gives a null string, which Gson turns into null, so that case is
            // reported as no data.
            val majors = Gson().fromJson<List<MajorDetail>>(array?.toString(), type)
            if (CollectionUtils.isNotEmpty(majors)) {
                fragment?.updateMajors(majors)
            } else {
                fragment?.showNoData()
            }
        }

        override fun onError(call: Call?, e: Exception?, id: Int) {
            super.onError(call, e, id)
            fragment?.showError()
        }

        /**
         * Subclassing TypeToken keeps the List<MajorDetail> element type, which Gson needs in
         * order to build MajorDetail objects.
         */
        inner class MajorListTypeToken : TypeToken<List<MajorDetail>>()
    }
}
