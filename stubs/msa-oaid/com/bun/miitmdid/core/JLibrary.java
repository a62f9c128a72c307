/*
 * Stands in for com.bun.miitmdid.core.JLibrary of the MSA OAID SDK (vendor aar, not served by the
 * registry). There is no native part to load.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
