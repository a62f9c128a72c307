// Stand-in for the in-house IM SDK: consult events (create, close, transfer, state, teacher offline) and consult requests.
package chat.im.sdk.base.net.manager;

import android.os.Handler;
import android.os.Looper;

import com.chat.sdk.core.im.callback.ErrorCallback;
import com.chat.sdk.core.util.ListenerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import chat.im.sdk.base.api.manager.ConnectionClient;
import chat.im.sdk.base.data.ConsultCloseData;
import chat.im.sdk.base.data.ConsultCreateData;
import chat.im.sdk.base.data.ConsultStateData;
import chat.im.sdk.base.data.ConsultTransferData;
import chat.im.sdk.base.data.TeacherOfflineData;
import chat.im.sdk.base.net.LocalServer;
import chat.model.ResultModel;
import chat.model.StudentConsultModel;

public class ConsultEventHub {
    private static final ConsultEventHub instance = new ConsultEventHub();

    private final List<WeakReference<TeacherOfflineListener>> teacherOfflineListeners = new ArrayList<>();
    private final List<WeakReference<ConsultCreateListener>> createListeners = new ArrayList<>();
    private final List<WeakReference<ConsultCloseListener>> closeListeners = new ArrayList<>();
    private final List<WeakReference<ConsultTransferListener>> transferListeners = new ArrayList<>();
    private final List<WeakReference<ConsultStateListener>> stateListeners = new ArrayList<>();

    private ConsultEventHub() {
    }

    public static ConsultEventHub getInstance() {
        return instance;
    }

    public interface TeacherOfflineListener {
        void onTeacherOffline(TeacherOfflineData data);
    }

    public interface ConsultCreateListener {
        void onConsultCreate(ConsultCreateData data);
    }

    public interface ConsultCloseListener {
        void onConsultClose(ConsultCloseData data);
    }

    public interface ConsultTransferListener {
        void onConsultTransfer(ConsultTransferData data);
    }

    public interface ConsultStateListener {
        void onConsultState(ConsultStateData data);
    }

    public void addListener(TeacherOfflineListener listener) {
        ListenerUtils.addListener(teacherOfflineListeners, listener);
    }

    public void addListener(ConsultCreateListener listener) {
        ListenerUtils.addListener(createListeners, listener);
    }

    public void addListener(ConsultCloseListener listener) {
        ListenerUtils.addListener(closeListeners, listener);
    }

    public void addListener(ConsultTransferListener listener) {
        ListenerUtils.addListener(transferListeners, listener);
    }

    public void addListener(ConsultStateListener listener) {
        ListenerUtils.addListener(stateListeners, listener);
    }

    /**
     * Asks for the consult state of an order; the answer is a StudentConsultModel.
     */
    public void requestConsultState(int imId, long orderId, int consultType, ErrorCallback callback) {
        if (!ConnectionClient.getInstance().isConnected()) {
            if (callback != null) callback.onError(-4, "Server is down");
            return;
        }
        StudentConsultModel model = new StudentConsultModel(
                LocalServer.getInstance().consult(imId, (int) orderId, consultType));
        // the answer comes back later, as over the connection
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(model));
        }
    }

    /**
     * Leaves the waiting queue of an order; the answer is a ResultModel.
     */
    public void requestCancelQueue(int imId, int orderId, int service, ErrorCallback callback) {
        if (!ConnectionClient.getInstance().isConnected()) {
            if (callback != null) callback.onError(-4, "Server is down");
            return;
        }
        boolean done = LocalServer.getInstance().cancelQueue(orderId);
        if (callback != null) {
            callback.onSuccess(new ResultModel(done));
        }
    }
}
