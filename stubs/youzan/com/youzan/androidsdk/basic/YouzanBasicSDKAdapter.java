/*
 * Stands in for com.youzan.androidsdk.basic.YouzanBasicSDKAdapter of the Youzan mobile SDK (not
 * served by the registry): selects the basic (WebView) kernel at init.
 */
package com.youzan.androidsdk.basic;

public class YouzanBasicSDKAdapter {
}
