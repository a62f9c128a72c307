// Stand-in for the in-house IM SDK: reconnection events.
package chat.im.sdk.base.api.manager;

import com.chat.sdk.core.util.ListenerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ReconnectManager {
    private static final ReconnectManager instance = new ReconnectManager();

    private final List<WeakReference<ReconnectListener>> reconnectListeners = new ArrayList<>();
    private final List<WeakReference<RealReconnectListener>> realReconnectListeners = new ArrayList<>();

    private ReconnectManager() {
    }

    public static ReconnectManager getInstance() {
        return instance;
    }

    public interface ReconnectListener {
        void onReconnectSuccess();

        void onReconnectFailed();
    }

    /**
     * Told when the SDK finds the connection lost and a full login is needed.
     */
    public interface RealReconnectListener {
        void onRealReconnect();
    }

    public void addReconnectListener(ReconnectListener listener) {
        ListenerUtils.addListener(reconnectListeners, listener);
    }

    public void addRealReconnectListener(RealReconnectListener listener) {
        ListenerUtils.addListener(realReconnectListeners, listener);
    }

    void notifyReconnectSuccess() {
        ListenerUtils.notifyListeners(reconnectListeners, new ListenerUtils.Notifier<ReconnectListener>() {
            @Override
            public void call(ReconnectListener listener) {
                listener.onReconnectSuccess();
            }
        });
    }

    void notifyReconnectFailed() {
        ListenerUtils.notifyListeners(reconnectListeners, new ListenerUtils.Notifier<ReconnectListener>() {
            @Override
            public void call(ReconnectListener listener) {
                listener.onReconnectFailed();
            }
        });
    }

    void notifyRealReconnect() {
        ListenerUtils.notifyListeners(realReconnectListeners, new ListenerUtils.Notifier<RealReconnectListener>() {
            @Override
            public void call(RealReconnectListener listener) {
                listener.onRealReconnect();
            }
        });
    }
}
