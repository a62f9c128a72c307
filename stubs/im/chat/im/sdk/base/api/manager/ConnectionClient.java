// Stand-in for the in-house IM SDK: the connection to the IM server (here the in-process LocalServer).
package chat.im.sdk.base.api.manager;

import com.chat.sdk.core.im.callback.ResponseCallback;
import com.chat.sdk.core.proto.ProtoMessage;
import com.chat.sdk.core.util.ListenerUtils;
import com.google.protobuf.ByteString;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import chat.im.sdk.base.net.LocalServer;

/**
 * The connection opens when ImClient logs in and closes on logout or disconnect. Requests are
 * answered synchronously by the LocalServer; while closed they fail at once.
 */
public class ConnectionClient {
    private static final ConnectionClient instance = new ConnectionClient();

    private final List<WeakReference<ConnectionListener>> listeners = new ArrayList<>();
    private volatile boolean connected;

    private ConnectionClient() {
    }

    public static ConnectionClient getInstance() {
        return instance;
    }

    public interface ConnectionListener {
        void onConnectMsgServer();

        void onConnectMsgServerFailed();

        void onDisconnectMsgServer();
    }

    public void addConnectionListener(ConnectionListener listener) {
        ListenerUtils.addListener(listeners, listener);
    }

    public boolean isConnected() {
        return connected;
    }

    void open() {
        connected = true;
        ListenerUtils.notifyListeners(listeners, new ListenerUtils.Notifier<ConnectionListener>() {
            @Override
            public void call(ConnectionListener listener) {
                listener.onConnectMsgServer();
            }
        });
    }

    /**
     * Closes the connection; listeners hear onDisconnectMsgServer.
     */
    public void disconnect() {
        if (!connected) {
            return;
        }
        connected = false;
        ListenerUtils.notifyListeners(listeners, new ListenerUtils.Notifier<ConnectionListener>() {
            @Override
            public void call(ConnectionListener listener) {
                listener.onDisconnectMsgServer();
            }
        });
    }

    /**
     * Opens the connection again for the last logged-in user. Without one (never logged in, logged
     * out or kicked out) the attempt fails.
     */
    public void reconnect() {
        if (connected) {
            return;
        }
        ImClient client = ImClient.getInstance();
        if (client.getLoginImId() <= 0 || client.isLogout() || client.isKickedOut()) {
            ListenerUtils.notifyListeners(listeners, new ListenerUtils.Notifier<ConnectionListener>() {
                @Override
                public void call(ConnectionListener listener) {
                    listener.onConnectMsgServerFailed();
                }
            });
            ReconnectManager.getInstance().notifyReconnectFailed();
            return;
        }
        open();
        ReconnectManager.getInstance().notifyReconnectSuccess();
    }

    /**
     * Sends a request packet; the reply body (a ByteString) goes to onSuccess, a closed
     * connection or an unanswered command to onFailed.
     */
    public void sendRequest(ProtoMessage request, int serviceId, int commandId, ResponseCallback callback) {
        ByteString reply = null;
        boolean failed = !connected || request == null;
        if (!failed) {
            try {
                reply = LocalServer.getInstance().handle(serviceId, commandId, request.toByteString());
            } catch (Exception e) {
                failed = true;
            }
        }
        if (callback == null) {
            return;
        }
        if (failed || reply == null) {
            callback.onFailed();
        } else {
            callback.onSuccess(reply);
        }
    }

    /**
     * Sends a packet that expects no reply.
     */
    public void send(ProtoMessage message, int serviceId, int commandId) {
        sendRequest(message, serviceId, commandId, null);
    }
}
