/*
 * Turns the six WeChat payment fields from the server into a PayReq and sends it through the
 * WeChat SDK, tagged with the app id from WeChatConfig.
 */
package com.bradaria.core.utils.pay

import android.content.Context
import com.bradaria.core.WeChatConfig
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WeChatPay {
    companion object {
        @JvmStatic
        fun launchWeChatPay(
            context: Context, partnerId: String?, prepayId: String?,
            packageValue: String?, nonceStr: String?, timeStamp: String?, sign: String?,
            extData: String?
        ) {
            // If any of the six fields is null, the call returns silently with no request and no
            // error.
            if (partnerId != null && prepayId != null && packageValue != null
                && nonceStr != null && timeStamp != null && sign != null
            ) {
                // A new API instance is created and registered with the app id on each call,
                // before the request is sent.
                val wxApi: IWXAPI = WXAPIFactory.createWXAPI(context, null)
                wxApi.registerApp(WeChatConfig.appId)
                val payReq = PayReq()
                payReq.appId = WeChatConfig.appId
                payReq.partnerId = partnerId
                payReq.prepayId = prepayId
                payReq.packageValue = packageValue
                payReq.nonceStr = nonceStr
                payReq.timeStamp = timeStamp
                payReq.sign = sign
                // An empty extData is treated like null and leaves extData unset.
                if (extData != null && extData.isNotEmpty()) {
                    payReq.extData = extData
                }
                wxApi.sendReq(payReq)
            }
        }
    }

}
