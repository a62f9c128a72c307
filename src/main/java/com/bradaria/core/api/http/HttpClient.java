package com.bradaria.core.api.http;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Entry point of the HTTP layer. Each factory returns a fresh builder; the calls run on the
 * OkHttpClient handed to okhttputils at application start, so they can be cancelled with
 * OkHttpUtils.getInstance().cancelTag(tag).
 */
public final class HttpClient {
    private static Context appContext;

    private HttpClient() {
    }

    /** Keeps the application context, used for the app version in common parameters. */
    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** A form-encoded POST. */
    public static RequestBuilder newRequest() {
        return new RequestBuilder();
    }

    /** A GET with the parameters in the query string. */
    public static GetRequestBuilder get() {
        return new GetRequestBuilder();
    }

    /** A POST whose body type can be chosen. */
    public static PostRequestBuilder post() {
        return new PostRequestBuilder();
    }

    /** A multipart POST with files. */
    public static UploadRequestBuilder newUploadRequest() {
        return new UploadRequestBuilder();
    }

    static String getAppVersion(Context context) {
        if (context == null) {
            return "";
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
