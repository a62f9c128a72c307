/*
 * Stands in for com.bun.miitmdid.core.MdidSdkHelper of the MSA OAID SDK (not served by the
 * registry). The stand-in reads no device ids: it reports that the device is not supported.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    /** The SDK's INIT_ERROR_DEVICE_NOSUPPORT code. */
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isSupportedLog, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, null);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
