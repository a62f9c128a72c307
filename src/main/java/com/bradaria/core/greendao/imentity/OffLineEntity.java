/*
 * Holds one record of numeric ids and counts for a session: a session id, a chat type, a cur id, a
 * pull id, a start and a last message id, and a count. Each accessor reads or writes its field
 * directly, with no checks. The class is Serializable with a fixed version id.
 */
package com.bradaria.core.greendao.imentity;

import java.io.Serializable;

public class OffLineEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Only id is boxed and can be null. Every other field is an int that starts at 0 after the
     * no-argument constructor.
     */
    private Long id;
    private int sessionId;
    private int chatType;
    private int curId;
    private int pullId;
    private int startMsgId;
    private int lastMsgId;
    private int count;

    public OffLineEntity() {
    }

    /**
     * The arguments follow the field order. Seven ints in a row means any two can be swapped
     * without a compile error, so callers must match this order exactly.
     */
    public OffLineEntity(Long id, int sessionId, int chatType, int curId, int pullId, int startMsgId, int lastMsgId, int count) {
        this.id = id;
        this.sessionId = sessionId;
        this.chatType = chatType;
        this.curId = curId;
        this.pullId = pullId;
        this.startMsgId = startMsgId;
        this.lastMsgId = lastMsgId;
        this.count = count;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getCurId() {
        return curId;
    }

    public void setCurId(int curId) {
        this.curId = curId;
    }

    public int getPullId() {
        return pullId;
    }

    public void setPullId(int pullId) {
        this.pullId = pullId;
    }

    public int getStartMsgId() {
        return startMsgId;
    }

    public void setStartMsgId(int startMsgId) {
        this.startMsgId = startMsgId;
    }

    public int getLastMsgId() {
        return lastMsgId;
    }

    public void setLastMsgId(int lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        // The count is stored as given. Nothing ties it to the gap between startMsgId and
        // lastMsgId, and it is not checked against that gap.
        this.count = count;
    }


}
