/*
 * Sends one feedback report per call. It carries the user id, the given code and message, the
 * device model and the request's common parameters.
 */
package com.bradaria.core.api;

import android.content.Context;

import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.callback.JsonCallback;
import com.bradaria.core.utils.UserUtils;

import org.json.JSONObject;

/** Reports client-side problems (a code and a message) to the feedback service. */
public final class FeedbackApi {
    /**
     * A relative path, passed to url() as it is.
     */
    static final String SUBMIT_FEEDBACK = "mobile_um/feedback/submitFeedback.action";

    private FeedbackApi() {
    }

    /** Fire and forget: the result is not reported back. */
    public static void submitFeedback(Context context, String code, String message) {
        // The callback ignores the response, so neither success nor failure reaches the caller.
        HttpClient.newRequest()
                .url(SUBMIT_FEEDBACK)
                .addParam("userId", UserUtils.getUserId(context))
                .addParam("code", code)
                .addParam("message", message)
                .addParam("deviceModel", IdStorage.Provider.getDeviceModel())
                .addCommonParams()
                .setContext(context)
                .build()
                .execute(new JsonCallback() {
                    @Override
                    public void onResponse(JSONObject response, int id) {
                    }
                });
    }
}
