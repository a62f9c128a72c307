package com.bradaria.core.api.http.callback;

import android.util.Log;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Turns the JSON response body into the type argument {@code T} with Gson and hands it to
 * {@link #onResponse}. An empty body arrives as null; a body that does not fit {@code T} goes to
 * {@link #onError}.
 */
public abstract class FormResultCallback<T> extends Callback<T> {
    private static final String TAG = "HttpClient";

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = BodyReader.read(response);
        if (body.isEmpty()) {
            return null;
        }
        return new Gson().fromJson(body, TypeResolver.resolve(getClass(), FormResultCallback.class));
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.w(TAG, "request " + id + " failed: " + (call != null ? call.request().url() : ""), e);
    }
}
