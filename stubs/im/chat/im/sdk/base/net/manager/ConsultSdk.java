// Stand-in for the in-house IM SDK: registry of consult message receivers.
package chat.im.sdk.base.net.manager;

import com.chat.sdk.core.util.ListenerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import chat.model.BaseConsultMsgModel;
import lib.im.android.sdk.chat.receiver.ConsultMessageReceiver;

public class ConsultSdk {
    private static final ConsultSdk instance = new ConsultSdk();

    private final List<WeakReference<ConsultMessageReceiver>> receivers = new ArrayList<>();

    private ConsultSdk() {
    }

    public static ConsultSdk getInstance() {
        return instance;
    }

    public void addListener(ConsultMessageReceiver receiver) {
        ListenerUtils.addListener(receivers, receiver);
    }

    /**
     * Hands a consult message from the server to every receiver.
     */
    public void deliver(final BaseConsultMsgModel message) {
        ListenerUtils.notifyListeners(receivers, new ListenerUtils.Notifier<ConsultMessageReceiver>() {
            @Override
            public void call(ConsultMessageReceiver receiver) {
                receiver.onReceiveConsultMsg(message);
            }
        });
    }
}
