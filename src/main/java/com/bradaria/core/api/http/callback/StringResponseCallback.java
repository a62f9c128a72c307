package com.bradaria.core.api.http.callback;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zhy.http.okhttp.callback.Callback;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Response;

/**
 * For replies of the form {"rs": 1, "resultMessage": "..."}. A non-empty resultMessage goes to
 * {@link #onMessage} first. With rs 1 (or a reply that is no such object) the body text then goes
 * to {@link #onResponse}; any other rs goes to {@link #onResultCode} and {@link #onFail}, and
 * then to {@link #onError}. All of them run on the main thread.
 */
public abstract class StringResponseCallback extends Callback<String> {
    private static final String TAG = "HttpClient";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        final String body = BodyReader.read(response);
        if (!body.startsWith("{")) {
            return body;
        }
        JSONObject json = new JSONObject(body);
        if (!json.has("rs")) {
            return body;
        }
        final int rs = json.optInt("rs");
        final String message = json.optString("resultMessage", "");
        MAIN.post(() -> {
            if (!message.isEmpty()) {
                onMessage(message);
            }
            if (rs != 1) {
                onResultCode(rs);
                onFail(message, rs);
            }
        });
        if (rs != 1) {
            throw new IllegalStateException("rs " + rs + ": " + message);
        }
        return body;
    }

    @Override
    public void onResponse(String response, int id) {
    }

    /** The resultMessage of the reply, when there is one. */
    public void onMessage(String message) {
    }

    /** The rs of an unsuccessful reply. */
    public void onResultCode(int rs) {
    }

    public void onFail(String message, int rs) {
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        Log.w(TAG, "request " + id + " failed: " + (call != null ? call.request().url() : ""), e);
    }
}
