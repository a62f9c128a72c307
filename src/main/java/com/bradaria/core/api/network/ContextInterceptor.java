package com.bradaria.core.api.network;

import android.content.Context;

import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.utils.UserUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers that come from the application: app version, package and signed-in user id.
 * It also hands the context to {@link HttpClient} for the common request parameters.
 */
public class ContextInterceptor implements Interceptor {
    private final Context context;

    public ContextInterceptor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        HttpClient.init(this.context);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder()
                .header("appVersion", versionName())
                .header("appPackage", context.getPackageName());
        String userId = UserUtils.getUserId(context);
        if (userId != null && !userId.isEmpty()) {
            request.header("userId", userId);
        }
        return chain.proceed(request.build());
    }

    private String versionName() {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
