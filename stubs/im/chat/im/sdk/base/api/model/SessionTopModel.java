// Stand-in for the in-house IM SDK: the pinned (top) state of a session.
package chat.im.sdk.base.api.model;

import chat.model.BaseModel;

public class SessionTopModel extends BaseModel {
    private final int sessionId;
    private final int topState;

    public SessionTopModel(int sessionId, int topState) {
        this.sessionId = sessionId;
        this.topState = topState;
    }

    public int getSessionId() {
        return sessionId;
    }

    public int getTopState() {
        return topState;
    }
}
