/*
 * Fetches one insurance detail from the server and exposes it as observable fields for data
 * binding. The constructor starts the request, and the JsonCallback passes the JSON to
 * handleResponse. handleResponse parses returnInsuranceInfo, sets totalPrice, then fills product
 * name, coverage, premium and subjects from the first item only, and finally sets loaded.
 * Observers of loaded, such as the activity, read subjects after it becomes true.
 */
package com.bradaria.mall.insurance

import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.bradaria.core.BaseViewModel
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.callback.JsonCallback
import com.bradaria.core.utils.CollectionUtils
import com.bradaria.core.utils.JsonUtils
import com.bradaria.mall.entity.InsuranceDetailResponse
import com.bradaria.mall.entity.SubjectResultEntity
import org.json.JSONObject

class InsuranceViewModel(context: Context, itemNo: String?, regionId:Int, insuranceNo: String) : BaseViewModel {
    // The request is started before the observable fields below are initialized.
    init {
        requestDetail(itemNo, regionId, insuranceNo)
    }

    val totalPrice = ObservableField("")
    val productName = ObservableField("")
    val coverage = ObservableField("")
    val premium = ObservableField("")
    val subjects = ObservableArrayList<SubjectResultEntity>()
    val subjectCount = ObservableField("")
    val loaded = ObservableBoolean(false)

    /**
     * A null itemNo is sent as an empty string. addCommonParams runs before sign, and build then
     * execute dispatches the request with the callback.
     */
    private fun requestDetail(itemNo: String?, regionId:Int, insuranceNo: String) {
        val callback = object : JsonCallback() {
            override fun onResponse(obj: JSONObject?, ret: Int) {
                handleResponse(obj)
            }

        }
        val request = HttpClient.newRequest()
        request.url(UrlConfig.getApiUrl(), "/product/api/insurance/detail/info")
        request.addParam("itemNo", itemNo ?: "")
        request.addParam("regionId", regionId)
        request.addParam("insuranceNo", insuranceNo)
        request.addCommonParams()
        request.sign()
        request.build().execute(callback)
    }

    /**
     * Returns early with loaded still false when the response or returnInsuranceInfo is missing or
     * parsing yields null. It also returns early when items is empty, although totalPrice has
     * already been set in that case.
     */
    fun handleResponse(response: JSONObject?) {
        var entity: InsuranceDetailResponse? = null
        val insuranceInfo: JSONObject? = response?.optJSONObject("returnInsuranceInfo")
        insuranceInfo?.let {
            entity = JsonUtils.fromJson(it.toString(), InsuranceDetailResponse::class.java)
        }

        if (entity == null) return
        totalPrice.set(formatAmount(entity!!.totalPrice))
        val list = entity!!.items
        if (CollectionUtils.isEmpty(list)) return

        val first = list[0]
        productName.set(first.productName)
        coverage.set(formatAmount(first.coverage))
        premium.set(formatAmount(first.premium))

        // When the first item has no subjects, subjects and subjectCount stay unchanged, but
        // loaded still becomes true.
        first.subjects?.let {
            subjects.addAll(it)
            subjectCount.set("${subjects.size}")
        }

       loaded.set(true)

    }

    /**
     * toInt truncates toward zero, so 199.9 becomes "199" and -2.5 becomes "-2".
     */
    private fun formatAmount(d: Double) : String{
        return "${d.toInt()}"
    }


}
