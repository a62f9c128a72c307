// Stand-in for the in-house IM SDK: result codes carried in replies.
package com.chat.sdk.core.proto;

public enum ResultCode {
    RESP_OK(0),
    RESP_FAILED(1);

    private final int number;

    ResultCode(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
