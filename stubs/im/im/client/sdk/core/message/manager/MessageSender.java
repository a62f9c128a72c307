// Stand-in for the in-house IM SDK: sending of chat messages.
package im.client.sdk.core.message.manager;

import chat.im.sdk.base.api.manager.ConnectionClient;
import chat.im.sdk.base.net.LocalServer;
import chat.model.BaseMessageModel;

/**
 * A sent message is acknowledged by the server with an id and a time (set on the model) and kept
 * for its peer or group. The server pushes it to the receivers' clients, not back to the sender's:
 * the message listeners here hear messages sent by others.
 */
public class MessageSender {
    private static final MessageSender instance = new MessageSender();

    private MessageSender() {
    }

    public static MessageSender getInstance() {
        return instance;
    }

    public interface SendCallback {
        void onSuccess(BaseMessageModel msgModel);

        void onFailed(BaseMessageModel msgModel, int errCode, String errMsg);
    }

    public void send(BaseMessageModel message, SendCallback callback) {
        if (message == null) {
            return;
        }
        if (message.getContent() == null && message.getContentBytes() == null) {
            message.setStatus(2);
            if (callback != null) {
                callback.onFailed(message, -1, "Invalid empty message content");
            }
            return;
        }
        if (!ConnectionClient.getInstance().isConnected()) {
            ConnectionClient.getInstance().reconnect();
            message.setStatus(2);
            if (callback != null) {
                callback.onFailed(message, -4, "Server is down");
            }
            return;
        }
        LocalServer.getInstance().accept(message);
        if (callback != null) {
            callback.onSuccess(message);
        }
    }
}
