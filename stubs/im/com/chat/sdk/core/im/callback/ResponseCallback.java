// Stand-in for the in-house IM SDK: raw reply callback of a packet sent on the connection.
package com.chat.sdk.core.im.callback;

/**
 * onSuccess receives the reply body as a com.google.protobuf.ByteString.
 */
public interface ResponseCallback {
    void onSuccess(Object response);

    void onFailed();

    void onTimeOut();
}
