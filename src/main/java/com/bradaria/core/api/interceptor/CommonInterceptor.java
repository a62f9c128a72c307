/*
 * Rewrites each outgoing OkHttp request with fixed device and channel headers and passes it down
 * the chain.
 */
package com.bradaria.core.api.interceptor;

import android.os.Build;

import com.bradaria.core.api.http.RequestBuilder;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Adds the headers every request carries: platform, system version, device model, channel. */
public class CommonInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any earlier value under the same name; String.valueOf turns a null
        // release or model into the text "null".
        return chain.proceed(chain.request().newBuilder()
                .header("os", "android")
                .header("osVersion", String.valueOf(Build.VERSION.RELEASE))
                .header("deviceModel", String.valueOf(Build.MODEL))
                .header("channelCode", RequestBuilder.CHANNEL_CODE)
                .build());
    }
}
