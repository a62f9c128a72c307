package com.bradaria.core.api.http.callback;

import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Hands the response body to {@link #onResponse} as one JSON object. An empty body arrives as
 * null; a body that is no JSON object, a failed call or an HTTP error status goes to
 * {@link #onError}, which only logs unless overridden.
 */
public abstract class JsonCallback extends Callback<JSONObject> {
    private static final String TAG = "HttpClient";

    @Override
    public JSONObject parseNetworkResponse(Response response, int id) throws Exception {
        String body = BodyReader.read(response);
        return body.isEmpty() ? null : new JSONObject(body);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.w(TAG, "request " + id + " failed: " + (call != null ? call.request().url() : ""), e);
    }
}
