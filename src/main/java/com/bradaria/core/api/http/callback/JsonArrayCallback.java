package com.bradaria.core.api.http.callback;

import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONArray;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Hands the response body to {@link #onResponse} as a JSON array. An empty body arrives as null;
 * anything else that is no JSON array goes to {@link #onError}.
 */
public abstract class JsonArrayCallback extends Callback<JSONArray> {
    private static final String TAG = "HttpClient";

    @Override
    public JSONArray parseNetworkResponse(Response response, int id) throws Exception {
        String body = BodyReader.read(response);
        return body.isEmpty() ? null : new JSONArray(body);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.w(TAG, "request " + id + " failed: " + (call != null ? call.request().url() : ""), e);
    }
}
