/*
 * Starts an asynchronous GET for a file, optionally resuming from a byte offset. It passes either
 * the response body or an error code to the StreamCallback.
 */
package com.bradaria.core.api;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Ranged downloads on the application's OkHttpClient. The body is handed over on the OkHttp
 * thread, so the callback may write it to disk there; it is closed afterwards.
 */
public final class HttpDownloader implements RangeDownloader {
    private static final HttpDownloader INSTANCE = new HttpDownloader();

    private HttpDownloader() {
    }

    public static HttpDownloader getInstance() {
        return INSTANCE;
    }

    @Override
    public void download(String url, long fromPosition, final StreamCallback<ResponseBody> callback) {
        Request.Builder request = new Request.Builder().url(UrlConfig.resolve(url));
        // Only a positive offset adds a range. An offset of 1024 sends "bytes=1024-", asking for
        // everything from that byte on, while 0 fetches the whole file.
        if (fromPosition > 0) {
            request.header("Range", "bytes=" + fromPosition + "-");
        }
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // -1 marks a network failure, as distinct from the HTTP status codes passed below.
                callback.onError(-1);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // Any status outside 200–299, or a missing body, is reported by its code.
                    if (!response.isSuccessful() || response.body() == null) {
                        callback.onError(response.code());
                    } else {
                        callback.writeResponseToFile(response.body());
                    }
                } finally {
                    // Runs after writeResponseToFile returns, so the callback must finish reading
                    // the body inside that call.
                    response.close();
                }
            }
        });
    }
}
