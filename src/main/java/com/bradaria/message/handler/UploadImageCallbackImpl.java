/*
 * Forwards each ImageUploadTask progress callback to the MessageSendHandler passed in, together
 * with the message entity and send callback given to the constructor. One instance is tied to one
 * message's upload.
 */
package com.bradaria.message.handler;

import com.bradaria.core.greendao.entity.ImageLink;
import com.bradaria.core.greendao.imentity.MessageEntity;
import com.bradaria.message.im.manager.SimpleImManager;
import com.bradaria.message.upload.image.ImageUploadTask;

/**
 * Passes the outcome of an image upload back to the handler that sends the message.
 */
public class UploadImageCallbackImpl extends BaseUploadCallbackImpl implements ImageUploadTask.ImageUploadProgressListener {

    public UploadImageCallbackImpl(MessageEntity entity, MessageSendHandler handler, SimpleImManager.MessageSendBase callback) {
        super(entity, handler, callback);
    }

    @Override
    public void onSuccess(ImageLink data) {
        // The uploaded image link reaches the handler together with the entity it belongs to.
        handler.handleUploadImageSuccess(entity, data, callback);
    }

    @Override
    public void onFailure() {
        handler.onUploadImageFailed(entity, callback);
    }

    @Override
    public void onProgress(float progress) {
        // Progress goes to the handler with the callback only, not the entity.
        handler.updateUploadProgress(progress, callback);
    }
}
