/*
 * Runs an Alipay payment on a background thread and announces the outcome as a broadcast limited
 * to this app, which BasePayActivity listens for. The raw result map is passed to the optional
 * callback before the broadcast is sent.
 */
package com.bradaria.core.utils.pay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alipay.sdk.app.PayTask
import com.bradaria.core.utils.logD
import org.jetbrains.anko.doAsync

class AlipayHelper {
    companion object {
        fun payWithAlipay(
            mActivity: Activity,
            request: String,
            callBack: ResponseCallback<Map<String, String?>>? = null,
            extData: String? = null
        ) {
            // payV2 is a blocking call, so it runs inside Anko's doAsync; callBack is therefore
            // invoked off the main thread.
            doAsync {
                val alipay: PayTask = PayTask(mActivity)
                val result: Map<String, String?> =
                    alipay.payV2(request.trim(), true)
                logD("result: $result")
                callBack?.onResponse(result)
                val bundle = Bundle()
                //支付成功
                bundle.putBoolean("bundleData", "9000" == result["resultStatus"])
                bundle.putString("bundleDataExt", result["memo"])
                // bundleDataExt1 is only added for non-blank extData.
                if (extData != null && !extData.isBlank()) {
                    bundle.putString("bundleDataExt1", extData)
                }
                val intent = Intent("com.sunland.app.ACTION_PAY_RESULT")
                // Restricting the intent to this app's package keeps the broadcast from being
                // delivered to other apps.
                intent.setPackage(mActivity.packageName)
                intent.putExtras(bundle)
                mActivity.sendBroadcast(intent)
            }
        }
    }
}
