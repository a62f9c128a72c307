/*
 * Reports user actions to the data center. logAction wraps an action key and an optional ParamMap
 * into SlogData. upload then adds the user id, network state, location, device, app version,
 * channel and a timestamp, and posts the built JSON. Both entry points do nothing when context is
 * null. The request runs asynchronously and its result is only logged, with no retry.
 */
package com.bradaria.core.utils.slog

import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.bradaria.core.api.UrlConfig
import com.bradaria.core.api.http.callback.JsonCallback2
import com.bradaria.core.utils.DensityUtils
import com.bradaria.core.utils.NetworkUtils
import com.bradaria.core.utils.UserUtils
import com.zhy.http.okhttp.OkHttpUtils
import okhttp3.Call
import org.json.JSONObject

/**
 * 上报用户行为数据
 *
 */
object SlogUserActionStatisticUtil {

    val TAG = SlogUserActionStatisticUtil::class.java.simpleName

    /**
     * Any network type other than "NONE" counts as connected, so "WIFI" and "5G" both give "1".
     */
    private fun toUserState(s: String): String {
        return if ("NONE" != s) "1" else "2"
    }

    /**
     * Formats in the device's default time zone and locale, so actionTime is local time.
     */
    private fun formatNow(): String {
        val date = java.util.Date(System.currentTimeMillis())
        return java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date)
    }

    /**
     * Types outside the four listed, such as "5G" or "NONE", map to "-1".
     */
    private fun toNetType(s: String): String {
        return when (s) {
            "WIFI" -> "1"
            "4G" -> "2"
            "3G" -> "3"
            "2G" -> "4"

            else -> "-1"
        }
    }

    /**
     * JvmOverloads gives Java callers a two-argument form without the ParamMap.
     */
    @JvmStatic
    @JvmOverloads
    fun logAction(context: Context?, actionKey: String, paramMap: ParamMap? = null) {
        context ?: return
        val data = SlogData(actionKey)
        paramMap?.params?.forEach { (key, value) ->
            data.putParam(key, value)
        }
        paramMap?.identity?.forEach { (key, value) ->
            data.putIdentity(key, value)
        }
        upload(context, data)
    }

    @JvmStatic
    fun upload(context: Context?, data: SlogData) {
        context ?: return
        // Tablets get a different sid. This must happen before build, which runs in the post
        // below.
        if (DensityUtils.isPad(context)) {
            data.setSid("10175")
        }
        val uid = UserUtils.getUserId(context)
        // userid is written after logAction has copied the caller's identity, so a userid the
        // caller supplies is replaced.
        data.putIdentity("userid", uid)
        //网络类型 1:已连接(WIFI/4G/3G/2G)，2:未连接
        val networkType = NetworkUtils.getNetworkType(context)
        // userState and netType both come from one network reading. Province and city further down
        // become "-1" when empty. City also loses both ASCII and full-width commas, so "a,b"
        // becomes "ab".
        val userState = toUserState(networkType)
        //"1:wifi ,2: 4G,3: 3G,4: 2g"
        val netType = toNetType(networkType)
        //省份名称
        val pc = if (TextUtils.isEmpty(UserUtils.getProvince(context))) {
            "-1"
        } else UserUtils.getProvince(context)
        //城市名称
        val cc = (if (TextUtils.isEmpty(
                UserUtils.getCity(
                    context
                )
            )
        ) "-1" else UserUtils.getCity(context)).replace(",", "").replace("，", "")
        //设备型号
        val deviceModel = Build.MANUFACTURER + " " + Build.MODEL
        //操作系统版本	Android 8.0.1
        val osVersion = DensityUtils.osVersion()
        //App版本信息	8.0
        val appVersion = DensityUtils.appVersion()
        //应用渠道信息
        val appSource = DensityUtils.appSource(context)
        //行为触发时间
        val actionTime = formatNow()
        //用户状态 1: 已连接（WIFI / 4G / 3G / 2G），2：未连接
        data.putParam("userState", userState)
        //网络类型 1: wifi, 2: 4G, 3: 3G, 4: 2g
        data.putParam("netType", netType)
        //省份名称
        data.putParam("province", pc)
        //城市名称
        data.putParam("city", cc)
        //设备型号
        data.putParam("deviceModel", deviceModel)
        //操作系统版本
        data.putParam("osVersion", osVersion)
        //App 版本信息
        data.putParam("appVersion", appVersion)
        //应用渠道信息
        data.putParam("appSource", appSource)
        //行为触发时间
        data.putParam("actionTime", actionTime)

        // The standard params were put after the caller's, so a caller key such as city or
        // actionTime is overwritten. build runs here, so every change to data must come before
        // this call.
        OkHttpUtils.postString()
            .url(UrlConfig.getDatacenterUrl())
            .addHeader("Unsafe", "True")
            .content(data.build().toString())
            .build()
            .execute(object : JsonCallback2() {
                override fun onResponse(json: JSONObject?, i: Int) {
                    Log.d(TAG, "realTimeUpload: $json")
                }

                override fun onError(call: Call?, e: Exception?, i: Int) {
                    Log.e(TAG, "realTimeUpload: ", e)
                }
            })
    }
}
