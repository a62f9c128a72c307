/*
 * Backs the instalment confirmation step with three LiveData values, each set from the callback of
 * a POST request built through HttpClient. queryMaxLoanAmount and queryUserName only load data for
 * display. payWithUserName is the entry point for paying: it compares the typed name with the
 * loaded userName, then either pays at once through changeLoanAndPay or first saves the name on
 * the server and pays once that succeeds. Errors are reported as toasts rather than through the
 * LiveData, so observers only see values from requests that succeeded.
 */
package com.bradaria.mall.order.instalment

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.RequestBodyTypes
import com.bradaria.core.api.http.PostResultCallback
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.UserUtils
import com.bradaria.core.utils.pay.PayReqParam
import com.bradaria.core.utils.pay.PayResponse
import com.bradaria.mall.R
import okhttp3.Call
import org.json.JSONObject
import java.io.IOException

class InstalmentConfirmViewModel(application: Application) :
        AndroidViewModel(application) {

    /**
     * Set only from the data object of a queryMaxLoanAmount response, and set to null when that
     * object or its maxLoanAmount field is missing.
     */
    val maxLoanAmount = MutableLiveData<String>()
    /**
     * Holds the name last loaded by queryUserName or saved by payWithUserName; payWithUserName
     * compares the typed name against it to decide whether a save request is needed.
     */
    val userName = MutableLiveData<String>()
    /**
     * Receives the parsed PayResponse only when the changeLoanAndPay response code is "1".
     */
    val payResult = MutableLiveData<PayResponse>()

    fun queryMaxLoanAmount(orderNumber: String, loanCouponCode: String) {
        HttpClient.post().apply {
            url(UrlConfig.getApiUrl(), "/tradeApi/trade/queryMaxLoanAmount")
            addParam("orderNumber", orderNumber)
            addParam("loanCouponCode", loanCouponCode)
            addCommonParams()
            bodyType(RequestBodyTypes.RequestBodyType.CommonType)
            addRequestHeaders()
        }.build()
                .execute(object : JsonCallback2() {

                    override fun onResponse(rs: JSONObject?, id: Int) {

                        rs?.let {

                            val code = it.optString("code")

                            // A code of "0" counts as failure; every other code, including the
                            // empty string optString returns when the field is absent, is taken as
                            // success. For example, {"code":"1","data":{"maxLoanAmount":"5000"}}
                            // sets maxLoanAmount to "5000".
                            if (code == "0") {
                                ToastUtils.showFailureToast(
                                        getApplication(),
                                        "分期金额获取失败了，请返回重新申请"
                                )
                            } else {
                                this@InstalmentConfirmViewModel.maxLoanAmount.value =
                                        it.optJSONObject("data")?.optString(
                                                "maxLoanAmount"
                                        )
                            }

                        }

                    }

                    override fun onError(call: Call, e: Exception, id: Int) {
                        ToastUtils.showFailureToast(
                                getApplication(),
                                "分期金额获取失败了，请返回重新申请"
                        )
                    }
                })
    }

    fun queryUserName(userId: String) {
        HttpClient.post().apply {
            url(UrlConfig.getApiUrl(), "/UserAccount/user_service/svbk/userAccount/getUserInfo")
            addParam("ids[]", userId)
            addParam("fields", "userName")
            addCommonParams()
            bodyType(RequestBodyTypes.RequestBodyType.CommonType)
            addRequestHeaders()
        }.build()
                .execute(object : JsonCallback2() {

                    override fun onResponse(rs: JSONObject?, id: Int) {

                        rs?.let { rs ->

                            if (rs.optInt("rs") == 1) {

                                // Only the first entry of the resultMessage array is read; when rs
                                // is 1 but the array is empty or missing, userName is left
                                // unchanged.
                                if ((rs.optJSONArray("resultMessage")?.length() ?: 0) > 0) {

                                    val user = rs.optJSONArray("resultMessage").getJSONObject(0)
                                    this@InstalmentConfirmViewModel.userName.value =
                                            user.optString("userName")

                                }
                            } else {
                                // When rs is not 1, resultMessage is read as a string and shown to
                                // the user instead of being treated as the user array.
                                ToastUtils.showToast(getApplication(), rs.optString("resultMessage"))
                            }
                        }

                    }

                    override fun onError(call: Call, e: Exception, id: Int) {

                    }
                })
    }

    fun changeLoanAndPay(reqParam: PayReqParam) {
        HttpClient.post().apply {
            url(UrlConfig.getApiUrl() + "/tradeApi/trade/changeLoanAndPaySingle")
            addCommonParams()
            addRequestHeaders()
            postObject(reqParam)
            bodyType(RequestBodyTypes.RequestBodyType.CommonType)
        }.build()
                .execute(object : PostResultCallback<PayResponse>() {

                    // Only a code of exactly "1" reaches onSuccess; TextUtils.equals returns false
                    // for a null code.
                    override fun checkCode(code: String?): Boolean =
                            TextUtils.equals(code, "1")

                    override fun onSuccess(response: PayResponse?, id: Int) {
                        payResult.value = response
                    }

                    override fun onFailure(call: Call, e: Exception, id: Int) {
                        // An IOException gets a fixed lost-connection message, and any other
                        // exception shows its own message.
                        super.onFailure(call, e, id)
                        ToastUtils.showToast(
                                getApplication(),
                                if (e is IOException) "当前网络已断开，请稍后重试"
                                else e.message
                        )
                    }

                })
    }


    fun payWithUserName(reqParam: PayReqParam, mUserName: String) {

        // If userName was never loaded, its value is null, so any typed name goes through the save
        // request before paying.
        if (mUserName == this.userName.value) {
            changeLoanAndPay(reqParam)
        } else {

            HttpClient.post().apply {
                url(
                        UrlConfig.getApiUrl(),
                        "/UserAccount/user_service/svbk/userAccount/addUserInfo"
                )
                addParam("userId", UserUtils.getUserId(getApplication()))
                addParam("userName", mUserName)
                addCommonParams()
                bodyType(RequestBodyTypes.RequestBodyType.CommonType)
                addRequestHeaders()
            }.build()
                    .execute(object : JsonCallback2() {

                        override fun onResponse(rs: JSONObject?, id: Int) {
                            rs?.let {

                                if (it.optInt("rs") == 1) {
                                    // The new name is stored locally and in userName before
                                    // paying, so a second call with the same name, for example
                                    // after a failed payment, goes straight to changeLoanAndPay
                                    // without saving again.
                                    UserUtils.setUserName(getApplication(), mUserName)
                                    this@InstalmentConfirmViewModel.userName.value = mUserName
                                    changeLoanAndPay(reqParam)
                                } else {
                                    ToastUtils.showToast(getApplication(), it.optString("resultMessage"))
                                }

                            }
                        }

                        override fun onError(call: Call, e: Exception, id: Int) {
                            // A failed save shows a network toast and does not go on to payment.
                            ToastUtils.showToastRes(getApplication(), R.string.no_network_when_refresh)
                        }
                    })

        }

    }

}
