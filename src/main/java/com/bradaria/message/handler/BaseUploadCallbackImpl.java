/*
 * Holds the message being sent, the MessageSendHandler that carries on after the upload, and the
 * caller's send callback, for subclasses to use when an upload finishes.
 */
package com.bradaria.message.handler;

import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.chat.util.ImLog;
import com.bradaria.message.im.manager.SimpleImManager;

public class BaseUploadCallbackImpl {

    protected SimpleImManager.MessageSendBase callback;
    protected MessageEntity entity;
    protected MessageSendHandler handler;

    public BaseUploadCallbackImpl(MessageEntity entity, MessageSendHandler handler, SimpleImManager.MessageSendBase callback) {
        ImLog.logWarn(getClass(), "BaseUploadCallbackImpl", "constructor");
        this.callback = callback;
        this.entity = entity;
        this.handler = handler;
    }
}
