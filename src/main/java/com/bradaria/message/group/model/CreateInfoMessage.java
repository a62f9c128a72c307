/*
 * Serializable holder of a message type and a create string; the type has a getter and setter, the
 * create string only a setter.
 */
package com.bradaria.message.group.model;

import java.io.Serializable;

public class CreateInfoMessage implements Serializable {

    private int mMsgType;

    private String mCreate;

    public int getMsgType() {
        return mMsgType;
    }

    public void setMsgType(int msgType) {
        mMsgType = msgType;
    }

    public void setCreate(String create) {
        mCreate = create;
    }
}
