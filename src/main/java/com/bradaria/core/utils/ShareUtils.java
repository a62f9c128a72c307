/*
 * Sends a fire-and-forget request carrying the current user id and the post id. The other three
 * public methods are aliases of recordShare.
 */
package com.bradaria.core.utils;

import android.content.Context;
import android.util.Log;

import com.bradaria.core.api.ApiUrls;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback;

import org.json.JSONObject;

import okhttp3.Call;

/**
 * Tells the server that the user shared a post, so its share count goes up.
 */
public final class ShareUtils {

    private static final String TAG = "ShareUtils";

    private ShareUtils() {
    }

    public static void recordShare(Context context, int postId) {
        if (context == null) {
            return;
        }
        // Nothing waits for this call: success is ignored and a failure is only logged, so callers
        // never learn whether the count was recorded.
        HttpClient.newRequest()
                .url(ApiUrls.RECORD_SHARE)
                .addParam("userId", UserUtils.getUserId(context))
                .addParam("postMasterId", postId)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The post id goes into the warning so a missed record can be traced, and
                        // the exception is attached for its stack trace.
                        Log.w(TAG, "share of post " + postId + " not recorded", e);
                    }
                });
    }

    public static void reportShared(Context context, int postId) {
        recordShare(context, postId);
    }

    public static void share(Context context, int postId) {
        recordShare(context, postId);
    }

    public static void markShared(Context context, int postId) {
        recordShare(context, postId);
    }
}
