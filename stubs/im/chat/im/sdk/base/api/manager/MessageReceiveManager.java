// Stand-in for the in-house IM SDK: delivery of messages and custom notifications pushed by the server.
package chat.im.sdk.base.api.manager;

import com.chat.sdk.core.im.callback.MessageListener;
import com.chat.sdk.core.util.ListenerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import chat.im.sdk.base.api.model.CustomNotifyModel;
import chat.model.BaseMessageModel;

public class MessageReceiveManager {
    private static final MessageReceiveManager instance = new MessageReceiveManager();

    private final List<WeakReference<MessageListener>> messageListeners = new ArrayList<>();
    private final List<WeakReference<ChatListener>> chatListeners = new ArrayList<>();

    private MessageReceiveManager() {
    }

    public static MessageReceiveManager getInstance() {
        return instance;
    }

    public interface ChatListener {
        void onCustomNotify(CustomNotifyModel notifyModel);
    }

    public void addMessageListener(MessageListener listener) {
        ListenerUtils.addListener(messageListeners, listener);
    }

    public void addChatListener(ChatListener listener) {
        ListenerUtils.addListener(chatListeners, listener);
    }

    /**
     * Hands a message from the server to every message listener.
     */
    public void deliverMessage(final BaseMessageModel message) {
        ListenerUtils.notifyListeners(messageListeners, new ListenerUtils.Notifier<MessageListener>() {
            @Override
            public void call(MessageListener listener) {
                listener.onMessage(message);
            }
        });
    }

    public void deliverCustomNotify(final CustomNotifyModel notifyModel) {
        ListenerUtils.notifyListeners(chatListeners, new ListenerUtils.Notifier<ChatListener>() {
            @Override
            public void call(ChatListener listener) {
                listener.onCustomNotify(notifyModel);
            }
        });
    }
}
