/*
 * Forwards each AmrUploadTask callback to the MessageSendHandler passed in, together with the
 * message entity and send callback given to the constructor. One instance is tied to one message's
 * upload.
 */
package com.bradaria.message.handler;

import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.audio.model.AudioLink;
import com.bradaria.message.audio.upload.AmrUploadTask;
import com.bradaria.message.im.manager.SimpleImManager;

/**
 * Passes the outcome of an audio upload back to the handler that sends the message.
 */
public class UploadAudioCallbackImpl extends BaseUploadCallbackImpl implements AmrUploadTask.UploadCallback {

    public UploadAudioCallbackImpl(MessageEntity entity, MessageSendHandler handler, SimpleImManager.MessageSendBase callback) {
        super(entity, handler, callback);
    }

    @Override
    public void onSuccess(AudioLink data) {
        // The uploaded link reaches the handler together with the entity it belongs to.
        handler.handleUploadAudioSuccess(entity, data, callback);
    }

    @Override
    public void onFailure() {
        handler.onUploadAudioFailed(entity, callback);
    }

    @Override
    public void onProgress(float percent) {
        // Progress is handed to the handler with the callback, not the entity.
        handler.updateUploadProgress(percent, callback);
    }
}
