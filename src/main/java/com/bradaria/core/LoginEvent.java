package com.bradaria.core;

/**
 * EventBus event sent when a screen opened for login closes: success is true when the user logged in.
 */
public class LoginEvent {
    private final boolean success;

    public LoginEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
