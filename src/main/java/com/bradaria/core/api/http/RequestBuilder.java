package com.bradaria.core.api.http;

import android.content.Context;
import android.os.Build;

import com.bradaria.core.api.IdStorage;
import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.crypto.Md5Utils;
import com.bradaria.core.utils.UserUtils;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects one request: address, parameters, headers and tag. {@link #build()} turns it into an
 * okhttputils {@link RequestCall}; this builder sends a form-encoded POST. A relative address
 * (for example "mobile_um/userManage/extendUserAuth.action") gets the server from
 * {@link UrlConfig} put before it; absolute addresses are used as they are.
 */
public class RequestBuilder {
    /** Channel code sent with the common parameters and used in signatures. */
    public static final String CHANNEL_CODE = "CS_APP_ANDROID";

    protected String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected final Map<String, String> headers = new LinkedHashMap<>();
    protected Object tag;
    protected Context context;
    protected int id;

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    /** Joins a base address and a path with exactly one "/" between them. */
    public RequestBuilder url(String base, String path) {
        if (base == null || base.isEmpty()) {
            return url(path);
        }
        if (path == null || path.isEmpty()) {
            return url(base);
        }
        boolean baseSlash = base.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (baseSlash && pathSlash) {
            return url(base + path.substring(1));
        }
        return url(baseSlash || pathSlash ? base + path : base + "/" + path);
    }

    /** Adds a parameter as text; a null value is left out. */
    public RequestBuilder addParam(String key, Object value) {
        if (key != null && value != null) {
            params.put(key, String.valueOf(value));
        }
        return this;
    }

    public RequestBuilder addIntParam(String key, int value) {
        params.put(key, String.valueOf(value));
        return this;
    }

    public RequestBuilder addHeader(String key, String value) {
        if (key != null && value != null) {
            headers.put(key, value);
        }
        return this;
    }

    /** Adds the signed-in user as the headers "userId" and "userAuth". */
    public RequestBuilder addRequestHeaders() {
        Context context = this.context != null ? this.context : HttpClient.getAppContext();
        if (context != null) {
            addHeader("userId", UserUtils.getUserId(context));
            addHeader("userAuth", UserUtils.getUserAuth(context));
        }
        return this;
    }

    /** Adds the fields of an object, as Gson writes them, as parameters; nested values as JSON. */
    public RequestBuilder postObject(Object object) {
        JsonElement tree = object == null ? null : new Gson().toJsonTree(object);
        if (tree != null && tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : tree.getAsJsonObject().entrySet()) {
                JsonElement value = field.getValue();
                if (!value.isJsonNull()) {
                    params.put(field.getKey(), value.isJsonPrimitive() ? value.getAsString() : value.toString());
                }
            }
        }
        return this;
    }

    /** The tag that OkHttpUtils.cancelTag cancels the request by. */
    public RequestBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    /** The context the request belongs to; it serves as the tag when none is set. */
    public RequestBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /** The id handed back to the callback methods. */
    public RequestBuilder id(int id) {
        this.id = id;
        return this;
    }

    /** Adds the parameters every client request carries: channel, system and app version. */
    public RequestBuilder addCommonParams() {
        return addCommonParams(HttpClient.getAppContext());
    }

    public RequestBuilder addCommonParams(Context context) {
        params.put("channelCode", CHANNEL_CODE);
        params.put("osVersion", "Android" + Build.VERSION.RELEASE);
        params.put("appVersion", HttpClient.getAppVersion(context));
        return this;
    }

    /** Adds the signed-in user: "userId" and "userAuth". */
    public RequestBuilder addUserParams() {
        return addUserParams(HttpClient.getAppContext());
    }

    public RequestBuilder addUserParams(Context context) {
        if (context != null) {
            addParam("userId", UserUtils.getUserId(context));
            addParam("userAuth", UserUtils.getUserAuth(context));
        }
        return this;
    }

    /** Adds the device: "deviceId", "deviceModel" and "os". */
    public RequestBuilder addDeviceParams() {
        return addDeviceParams(HttpClient.getAppContext());
    }

    public RequestBuilder addDeviceParams(Context context) {
        if (context != null) {
            addParam("deviceId", IdStorage.Provider.getDeviceId(context, ""));
        }
        params.put("deviceModel", IdStorage.Provider.getDeviceModel());
        params.put("os", "android");
        return this;
    }

    /**
     * Adds "timestamp" and "sign": the MD5 of the parameters sorted by name, as
     * "k1=v1&k2=v2...", followed by the salt. Parameters added afterwards are not covered.
     */
    public RequestBuilder sign() {
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));
        List<String> keys = new ArrayList<>(params.keySet());
        keys.remove("sign");
        Collections.sort(keys);
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(key).append('=').append(params.get(key));
        }
        params.put("sign", Md5Utils.md5(text + UrlConfig.getSalt()));
        return this;
    }

    public String getUrl() {
        return UrlConfig.resolve(url);
    }

    protected Object requestTag() {
        return tag != null ? tag : context;
    }

    public RequestCall build() {
        return OkHttpUtils.post()
                .url(getUrl())
                .params(params)
                .headers(headers)
                .tag(requestTag())
                .id(id)
                .build();
    }
}
