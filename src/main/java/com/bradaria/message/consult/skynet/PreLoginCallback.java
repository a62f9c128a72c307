/*
 * Receives the outcome of IMPreLoginHandler's request: success after processing, or an error code
 * and message.
 */
package com.bradaria.message.consult.skynet;

public interface PreLoginCallback {
    void onSuccess();

    void onError(int errorCode, String errorString);
}
