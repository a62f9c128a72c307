package com.bradaria.app.ui.homepage;

/**
 * EventBus event with the outcome of binding WeChat for the student card: success is true when
 * WeChat confirmed the binding.
 */
public class WxMsgEvent {
    private final boolean success;

    public WxMsgEvent(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
