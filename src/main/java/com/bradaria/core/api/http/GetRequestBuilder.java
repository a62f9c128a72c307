package com.bradaria.core.api.http;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

/** A GET request: the parameters go into the query string. */
public class GetRequestBuilder extends RequestBuilder {
    @Override
    public RequestCall build() {
        return OkHttpUtils.get()
                .url(getUrl())
                .params(params)
                .headers(headers)
                .tag(requestTag())
                .id(id)
                .build();
    }
}
