/*
 * Adds a networkType header to each request, using the application context that HttpClient holds
 * and the value from NetworkUtil.
 */
package com.bradaria.core.api.network;

import android.content.Context;

import com.bradaria.core.api.NetworkUtil;
import com.bradaria.core.api.http.HttpClient;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/** Tells the server the connection type: "networkType" 1 for Wi-Fi, 2 for mobile data. */
public class NetworkInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Context context = HttpClient.getAppContext();
        // Without a context from HttpClient the request goes on unchanged, with no networkType
        // header.
        if (context == null) {
            return chain.proceed(chain.request());
        }
        return chain.proceed(chain.request().newBuilder()
                .header("networkType", String.valueOf(NetworkUtil.getNetworkType(context)))
                .build());
    }
}
