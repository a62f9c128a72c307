/*
 * Opens a WeChat mini program through the WeChat open SDK, but only after checking that WeChat is
 * installed. Installation is checked first through the SDK and then, as a fallback, by scanning
 * installed package names.
 */
package com.bradaria.core.utils

import android.content.Context
import android.text.TextUtils
import com.bradaria.core.WeChatConfig
import com.bradaria.core.api.NetEnv
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WeChatMiniProgramHelper {
    @JvmStatic
    fun launchMiniProgram(context: Context, wxUserName: String, wxPath: String) {
        // When WeChat is missing, the user gets a toast on the application context and no request
        // is sent.
        if (!isWeChatInstalled(context)) {
            ToastUtils.showToast(context.applicationContext, "抱歉，您未安装微信，无法打开小程序")
            return
        }
        // An empty mini program user name returns silently, without a toast.
        if (TextUtils.isEmpty(wxUserName)) return
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, WeChatConfig.appId)
        val req = WXLaunchMiniProgram.Req()
        req.userName = wxUserName
        req.path = wxPath
        // The mini program type is taken from NetEnv's WeChat environment value, converted to Int.
        req.miniprogramType = NetEnv.getWeChatEnv().toInt()
        api.sendReq(req)
    }

    @JvmStatic
    fun isWeChatInstalled(context: Context): Boolean {
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, WeChatConfig.appId)
        if (api.isWXAppInstalled) return true
        // Fall back to scanning installed packages for the WeChat package
        val infos = context.packageManager.getInstalledPackages(0)
        // Matches any package whose name contains com.tencent.mm, ignoring case; a null package
        // list falls through to false.
        infos?.forEach {
            val name = it.packageName
            if (!TextUtils.isEmpty(name) &&
                name.contains(other = "com.tencent.mm", ignoreCase = true))
                return true
        }
        return false
    }
}
