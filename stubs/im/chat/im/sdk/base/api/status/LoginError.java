// Stand-in for the in-house IM SDK: reasons a login fails.
package chat.im.sdk.base.api.status;

public enum LoginError {
    INVALID_ID,
    NOT_CONNECTED,
    KICKED_OUT
}
