/*
 * Base activity that listens for the pay-result broadcast sent by AlipayHelper for as long as the
 * activity exists. It registers its receiver in onCreate and unregisters it in onDestroy.
 * Subclasses react to payments by overriding onPayResult, which by default only shows a toast on
 * failure.
 */
package com.bradaria.core.utils.pay

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.bradaria.core.ui.base.BaseActivity
import com.bradaria.core.utils.ToastUtils

open class BasePayActivity : BaseActivity() {

    private var resultFilter = IntentFilter("com.sunland.app.ACTION_PAY_RESULT")
    /**
     * The lazy delegate yields one instance, so the receiver unregistered in onDestroy is the same
     * object registered in onCreate.
     */
    private val mResultOfPayReceiver by lazy { ResultOfPayReceiver() }

    private fun registerResultReceiver() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // From Android 13 on, the receiver is registered as not exported, so only broadcasts
            // from this app reach it.
            registerReceiver(mResultOfPayReceiver, resultFilter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mResultOfPayReceiver, resultFilter)
        }
    }

    private fun unregisterResultReceiver() {
        unregisterReceiver(mResultOfPayReceiver)
    }

    protected open fun onPayResult(context: Context?, intent: Intent?) {
        // A missing bundleData extra counts as false and shows the failure toast, while a null
        // intent compares as null and shows nothing.
        if (intent?.getBooleanExtra("bundleData", false) == false) {
            ToastUtils.showToast(this, "支付失败")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        registerResultReceiver()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterResultReceiver()
    }

    inner class ResultOfPayReceiver : BroadcastReceiver() {
        /**
         * Being an inner class lets the receiver call the enclosing activity's overridable
         * onPayResult.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            onPayResult(context, intent)
        }
    }

}
