/*
 * Completion callback: onComplete on success, or onError with a numeric code and text.
 */
package com.bradaria.message.chat.util;

public interface MessageCallback {

    void onComplete();

    void onError(int errorCode, String errorMsg);
}
