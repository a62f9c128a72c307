package com.bradaria.core;

import android.content.Context;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback;

/**
 * Requests that several screens share.
 */
public final class RequestHelper {

    /** The user's coupons, filtered by status (for example "UNACTIVE" or "ACTIVE"). */
    public static final String USER_COUPONS_URL = ApiUrls.APP_BASE + "userCoupons";

    private RequestHelper() {
    }

    public static void queryCoupons(Context context, String userId, String status, JsonCallback callback) {
        HttpClient.newRequest()
                .url(USER_COUPONS_URL)
                .addParam("userId", userId)
                .addParam("status", status)
                .setContext(context)
                .build()
                .execute(callback);
    }
}
