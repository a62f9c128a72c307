package com.bradaria.core.utils;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.crypto.Md5Utils;
import com.bradaria.core.api.http.HttpClient;
import com.bradaria.core.api.http.RequestBuilder;

/**
 * Requests signed with the messaging identity. The request carries "user_id", "im_user_id",
 * "device_id" and "timestamp", and "sign" is the MD5 of user id, IM user id, device id and
 * timestamp joined together, followed by the salt.
 */
public final class RequestSigner {
    private RequestSigner() {
    }

    public static RequestBuilder buildSignedRequest(String url, String userId, String imUserId, String deviceId) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = Md5Utils.md5(userId + imUserId + deviceId + timestamp + UrlConfig.getSalt());
        return HttpClient.newRequest()
                .url(url)
                .addParam("user_id", userId)
                .addParam("im_user_id", imUserId)
                .addParam("device_id", deviceId)
                .addParam("timestamp", timestamp)
                .addParam("sign", sign);
    }
}
