/*
 * Starts an in-app payment. startPay first checks that the wallet app for the chosen method is
 * installed and that the amount is positive, then posts the request to the paySingle endpoint.
 * PayCallback gets the parsed PayResponse and reads the request's payMethodCode. For Alipay it
 * passes payParam to AlipayHelper as a string; for WeChat it unpacks payParam's fields into
 * WeChatPay. buildPayUrl works on its own and builds a web payment page URL from an encrypted
 * order number.
 */
package com.bradaria.core.utils.pay

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.google.gson.JsonElement
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.HttpClient
import com.bradaria.core.api.http.PostResultCallback
import com.bradaria.core.api.http.RequestBodyTypes
import com.bradaria.core.api.CryptoHelper
import com.bradaria.core.utils.AppUtils
import com.bradaria.core.utils.ToastUtils
import com.bradaria.core.utils.WeChatMiniProgramHelper
import java.io.IOException
import okhttp3.Call

class PayHelper {
    companion object {
        /**
         * The result has the form <loan url>?pagedetail=apppay&param=<encrypted
         * orderNo>&paychannel=<channel>. appendQueryParameter percent-encodes each value, so
         * characters such as + or / in the ciphertext stay as query data.
         */
        fun buildPayUrl(orderNo: String, payChannel: String?): String {
            val builder = Uri.parse("${UrlConfig.getLoanUrl()}?pagedetail=apppay").buildUpon()
            builder.appendQueryParameter(
                "param",
                CryptoHelper.encrypt(orderNo, CryptoHelper.key)
            )
            builder.appendQueryParameter("paychannel", payChannel)
            return builder.build().toString()
        }
    }

    fun startPay(
        mActivity: Activity,
        reqParam: PayReqParam,
        listener: PayListener? = null,
        payChannel: String? = null
    ) {
        // This check runs before any network call, so a missing wallet app ends the flow with only
        // a toast.
        if (!isPayAvailable(mActivity, reqParam.payMethodCode)) {
            when (reqParam.payMethodCode) {
                "FM_WEIXIN" -> ToastUtils.show(mActivity, "微信未安装，请安装后重试。")
                "FM_ALIPAY" -> ToastUtils.show(mActivity, "支付宝未安装，请安装后重试。")
            }
            return
        }
        // A null or empty amount skips the request, and so does any value that parses to zero or
        // less, such as "0" or "-5"; these fall through to the toast below. "12.50" parses to 12.5
        // and is sent.
        if (!TextUtils.isEmpty(reqParam.payAmountInput) && !(reqParam.payAmountInput!!.toDouble() <= 0)) {
            val builder = HttpClient.post()
            builder.url(UrlConfig.getApiUrl() + "/tradeApi/trade/paySingle")
            builder.addRequestHeaders()
            builder.addCommonParams()
            // The whole PayReqParam is serialized as the body. The same object also goes to
            // PayCallback, so the response is matched to its payMethodCode.
            builder.postObject(reqParam)
            builder.bodyType(RequestBodyTypes.RequestBodyType.CommonType)
            builder.build().execute(
                PayCallback(
                    listener,
                    reqParam,
                    mActivity,
                    payChannel
                )
            )
            return
        }
        ToastUtils.show(mActivity, "支付金额不能为0")
    }

    /**
     * Only FM_WEIXIN and FM_ALIPAY are checked against installed apps; null or any other code
     * counts as available.
     */
    fun isPayAvailable(mContext: Context, payMethod: String?): Boolean {
        when (payMethod) {
            "FM_WEIXIN" -> return WeChatMiniProgramHelper.isWeChatInstalled(mContext)

            "FM_ALIPAY" -> return AppUtils.isAppInstalled(
                mContext,
                "com.eg.android.AlipayGphone"
            )
            else -> return true
        }
    }

    /**
     * Handles the paySingle response. The server reports success with the status "1", as
     * checkCode shows.
     */
    internal class PayCallback(
        private val listener: PayListener?,
        private val reqParam: PayReqParam,
        private val activity: Activity,
        private val payChannel: String?
    ) : PostResultCallback<PayResponse>() {
        /**
         * onStart fires for every successful response, even when payParam is null and nothing is
         * launched.
         */
        override fun onSuccess(response: PayResponse?, i: Int) {
            listener?.onStart()
            val payParam: JsonElement = response?.payParam ?: return
            // Unlisted method codes launch nothing. For WeChat, the fields are read only when
            // payParam.isJsonObject holds.
            when (reqParam.payMethodCode) {
                "FM_ALIPAY" -> AlipayHelper.payWithAlipay(
                    activity,
                    payParam.asString,
                    extData = payChannel
                )
                "FM_WEIXIN" -> if (payParam.isJsonObject) {
                    val weChatReq = payParam.asJsonObject
                    val partnerId = weChatReq.get("partnerid").asString
                    val prepayId = weChatReq.get("prepayid").asString
                    val packageValue = weChatReq.get("package").asString
                    val nonceStr = weChatReq.get("noncestr").asString
                    val timeStamp = weChatReq.get("timestamp").asString
                    val sign = weChatReq.get("sign").asString
                    WeChatPay.launchWeChatPay(
                        activity,
                        partnerId,
                        prepayId,
                        packageValue,
                        nonceStr,
                        timeStamp,
                        sign,
                        payChannel
                    )
                }

            }
        }

        /**
         * An IOException maps to a fixed disconnected-network message; any other error passes on
         * its own message, which may be null.
         */
        override fun onFailure(call: Call, e: Exception, i: Int) {
            super.onFailure(call, e, i)
            var errStr: String? =
                if (e is IOException) "当前网络已断开，请稍后重试" else e.message
            listener?.onError(errStr)
        }

        override fun checkCode(s: String?): Boolean {
            return TextUtils.equals(s, "1")
        }
    }
}
