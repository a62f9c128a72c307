/*
 * Picks one of three okhttputils paths from bodyType when build() runs: a JSON string POST, a
 * multipart request without files, or the inherited form POST. The address, headers, tag and id
 * are taken from RequestBuilder in the same way on every path.
 */
package com.bradaria.core.api.http;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import org.json.JSONObject;

import okhttp3.MediaType;

/**
 * A POST request whose body type can be chosen: form-encoded (the default), multipart form,
 * or the parameters as one JSON object.
 */
public class PostRequestBuilder extends RequestBuilder {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    protected RequestBodyTypes.RequestBodyType bodyType = RequestBodyTypes.RequestBodyType.CommonType;

    public PostRequestBuilder bodyType(RequestBodyTypes.RequestBodyType bodyType) {
        // A null value falls back to the form body, so the switch in build() never receives null.
        this.bodyType = bodyType == null ? RequestBodyTypes.RequestBodyType.CommonType : bodyType;
        return this;
    }

    @Override
    public RequestCall build() {
        switch (bodyType) {
            case TextBodyType:
                // Because every parameter is stored as text, each JSON value is a string, so
                // addIntParam("page", 2) is sent as {"page":"2"}.
                return OkHttpUtils.postString()
                        .url(getUrl())
                        .content(new JSONObject(params).toString())
                        .mediaType(JSON)
                        .headers(headers)
                        .tag(requestTag())
                        .id(id)
                        .build();
            case MultipartFormType:
                return new MultipartFormRequest(getUrl(), requestTag(), params, headers, null, id).build();
            default:
                return super.build();
        }
    }
}
