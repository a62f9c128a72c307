// Stand-in for the in-house IM SDK: error codes passed to callbacks.
package com.chat.sdk.core.common;

public final class ErrorCode {
    public static final int ERR_UNKNOWN = -1;

    private ErrorCode() {
    }
}
