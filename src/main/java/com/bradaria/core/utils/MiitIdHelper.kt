/*
 * Fetches the OAID, VAID and AAID device identifiers through the mdid SDK's MdidSdkHelper.
 * Constructing the helper immediately initialises the SDK with the helper itself as listener. The
 * SDK then reports back through OnSupport, where each non-empty identifier is first saved via
 * IdStorage.Provider and then passed to the optional IdCallback.
 */
package com.bradaria.core.utils

import android.app.Application
import android.util.Log
import com.bun.miitmdid.core.IIdentifierListener
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.supplier.IdSupplier
import com.bradaria.core.api.IdStorage

class MiitIdHelper (cxt: Application, private val callback: IdCallback?) : IIdentifierListener {
    private val application: Application = cxt
    /**
     * Initialisation runs during construction, so creating an instance is enough to start the
     * identifier lookup.
     */
    init { startInit() }
    /**
     * Passing this registers the helper as the SDK's IIdentifierListener, which is how OnSupport
     * gets called.
     */
    private fun initSdk() = MdidSdkHelper.InitSdk(application, true, this)

    private fun startInit() {
        try {
            val code = initSdk()
            logD("return value: $code")
        } catch (exception: Exception) {
            Log.e(TAG, "miithelper init error")
        }
    }

    /**
     * isSupported is not consulted; only a null supplier stops processing.
     */
    override fun OnSupport(isSupported: Boolean, supplier: IdSupplier?) {
        if (supplier == null) {
            return
        }
        try {
            val oaid = supplier.oaid
            val vaid = supplier.vaid
            val aaid = supplier.aaid
            // All three values are read before shutDown is called on the supplier.
            supplier.shutDown()
            if (!oaid.isNullOrEmpty()) {
                IdStorage.Provider.saveOaid(application, oaid)
                callback?.onOaid(oaid)
            }
            if (!vaid.isNullOrEmpty()) {
                IdStorage.Provider.saveVaid(application, vaid)
                callback?.onVaid(vaid)
            }
            if (!aaid.isNullOrEmpty()) {
                IdStorage.Provider.saveAaid(application, aaid)
                callback?.onAaid(aaid)
            }
        } catch (exception: Exception) {
            Log.e(TAG, "OnSupport get error")
        } catch (error: Error) {
            Log.e(TAG, "OnSupport get error")
        }
    }

    interface IdCallback {
        fun onAaid(aaid: String)
        fun onVaid(vaid: String)
        fun onOaid(oaid: String)
    }

    companion object {
        private const val TAG = "MiitHelper"
    }
}
