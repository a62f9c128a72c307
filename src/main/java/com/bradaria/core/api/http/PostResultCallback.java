package com.bradaria.core.api.http;

import android.util.Log;

import com.bradaria.core.api.http.callback.TypeResolver;
import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * For replies of the form {"code": "...", "data": ...}. {@link #checkJson} decides whether the
 * reply is a success (by default: {@link #checkCode} of "code", which accepts "200"); a success
 * has its "data" (or, without "data", the whole reply) turned into {@code T} with Gson and passed
 * to {@link #onSuccess}. Failed checks, unreadable replies and failed calls go to
 * {@link #onFailure}.
 */
public abstract class PostResultCallback<T> extends Callback<T> {
    private static final String TAG = "HttpClient";

    public boolean checkJson(JSONObject json) {
        return checkCode(json.optString("code"));
    }

    public boolean checkCode(String code) {
        return "200".equals(code);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = response.body() == null ? "" : response.body().string().trim();
        JSONObject json = new JSONObject(body);
        if (!checkJson(json)) {
            throw new IllegalStateException("unsuccessful reply: " + json.optString("msg", json.optString("message")));
        }
        Object data = json.has("data") ? json.opt("data") : json;
        if (data == null || data == JSONObject.NULL) {
            return null;
        }
        return new Gson().fromJson(data.toString(), TypeResolver.resolve(getClass(), PostResultCallback.class));
    }

    @Override
    public void onResponse(T response, int id) {
        onSuccess(response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        onFailure(call, e, id);
    }

    public void onSuccess(T response, int id) {
    }

    public void onFailure(Call call, Exception e, int id) {
        Log.w(TAG, "request " + id + " failed", e);
    }
}
