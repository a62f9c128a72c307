// Stand-in for the TalkFun replay SDK: error events.
package com.talkfun.sdk.event;

public class ErrorEvent {

    public interface OnErrorListener {
        void error(int eventType, String message);
    }
}
