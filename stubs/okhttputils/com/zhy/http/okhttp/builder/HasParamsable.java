/*
 * Stands in for com.zhy.http.okhttp.builder.HasParamsable of okhttputils 2.6.2 (not served by the
 * registry).
 */
package com.zhy.http.okhttp.builder;

import java.util.Map;

public interface HasParamsable {
    OkHttpRequestBuilder params(Map<String, String> params);

    OkHttpRequestBuilder addParams(String key, String val);
}
