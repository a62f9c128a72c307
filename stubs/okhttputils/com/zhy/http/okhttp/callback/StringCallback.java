/*
 * Stands in for com.zhy.http.okhttp.callback.StringCallback of okhttputils 2.6.2 (not served by
 * the registry): hands on the response body as a string.
 */
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
