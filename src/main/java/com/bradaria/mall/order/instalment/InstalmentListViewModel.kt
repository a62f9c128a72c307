/*
 * Loads the instalment channels available for an item and a mobile number, then publishes them
 * sorted in instalmentList. A response is accepted only when its raw JSON has flag 1, and its list
 * is published only when the parsed resultCode is 1; a null list becomes an empty one. Sorting
 * uses InstalmentPriorityComparator, which puts valid entries first, then higher priority, then a
 * fixed itemNo order.
 */
package com.bradaria.mall.order.instalment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.RequestBodyTypes
import com.bradaria.core.api.http.PostResultCallback
import com.bradaria.core.utils.ToastUtils
import com.bradaria.mall.R
import com.bradaria.mall.order.instalment.entity.InstalMentEntity
import com.bradaria.mall.order.instalment.entity.InstalmentListResponse
import okhttp3.Call
import org.json.JSONObject
import java.util.Comparator

class InstalmentListViewModel(application: Application) : AndroidViewModel(application) {

    val instalmentList = MutableLiveData<List<InstalMentEntity>>()

    fun checkLoans(itemNo: String, phone: String) {

        HttpClient.post().apply {
            url(UrlConfig.getApiUrl(), "/loancoupon/checkLoansByMobileAndItemNo")
            addParam("itemNo", itemNo)
            addParam("mobile", phone)
            addCommonParams()
            // This request uses the text body type, unlike the requests in
            // InstalmentConfirmViewModel.
            bodyType(RequestBodyTypes.RequestBodyType.TextBodyType)
            addRequestHeaders()
        }.build()
                .execute(object : PostResultCallback<InstalmentListResponse>() {

                    override fun checkJson(originJson: JSONObject): Boolean =
                            originJson.optInt("flag") == 1

                    override fun onFailure(call: Call, e: Exception, id: Int) {
                        super.onFailure(call, e, id)
                        ToastUtils.showToastRes(getApplication(), R.string.not_connect)
                    }

                    override fun onSuccess(response: InstalmentListResponse?, id: Int) {
                        response?.let {

                            // With a resultCode other than 1 nothing is published, so the observer
                            // keeps its previous rows. For example, two valid entries with
                            // priority 2 and 5 are published in the order 5, then 2.
                            if(it.resultCode == 1){
                                instalmentList.value = (it.list?.toList()?: listOf())
                                        .sortedWith(comparator)
                            }

                        }
                    }
                })

    }

    val comparator: Comparator<InstalMentEntity> = InstalmentPriorityComparator

}
