// Stand-in for the in-house IM SDK: login and session of the IM user.
package chat.im.sdk.base.api.manager;

import android.text.TextUtils;

import com.chat.sdk.core.util.ListenerUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import chat.im.sdk.base.api.status.LoginError;
import im.client.sdk.core.message.manager.MessageTextHelper;

/**
 * Login takes the numeric IM id as a string. With the in-process server a valid id always logs
 * in: the connection opens (ConnectionListener.onConnectMsgServer), then LoginListener.onLoginSuccess.
 */
public class ImClient {
    private static final ImClient instance = new ImClient();

    private final List<WeakReference<LoginListener>> loginListeners = new ArrayList<>();
    private final List<WeakReference<KickedOutListener>> kickedOutListeners = new ArrayList<>();
    private volatile int loginImId;
    private volatile boolean logout = true;
    private volatile boolean kickedOut;
    private AdditionInfoProvider additionInfoProvider;
    private String additionInfo;
    private String pushToken;
    private String deviceInfo;
    private int clientType;

    private ImClient() {
    }

    public static ImClient getInstance() {
        return instance;
    }

    public interface AdditionInfoProvider {
        String getAdditionInfo();
    }

    public interface LoginListener {
        void onLoginFailed(LoginError code);

        void onLoginSuccess();

        void onLogOut();
    }

    public interface KickedOutListener {
        void onKickedOut(int userImId);
    }

    public void addLoginListener(LoginListener listener) {
        ListenerUtils.addListener(loginListeners, listener);
    }

    public void addKickedOutListener(KickedOutListener listener) {
        ListenerUtils.addListener(kickedOutListeners, listener);
    }

    public void setAdditionInfoProvider(AdditionInfoProvider provider) {
        this.additionInfoProvider = provider;
    }

    public void setTextDecoder(MessageTextHelper.TextDecoder decoder) {
        MessageTextHelper.setTextDecoder(decoder);
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public int getClientType() {
        return clientType;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void sendPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getAdditionInfo() {
        return additionInfo;
    }

    public void login(String imId, String additionInfo) {
        int id;
        try {
            id = Integer.parseInt(imId == null ? "" : imId.trim());
        } catch (NumberFormatException e) {
            id = 0;
        }
        if (id <= 0) {
            notifyLoginFailed(LoginError.INVALID_ID);
            return;
        }
        if (TextUtils.isEmpty(additionInfo) && additionInfoProvider != null) {
            additionInfo = additionInfoProvider.getAdditionInfo();
        }
        this.additionInfo = additionInfo;
        this.loginImId = id;
        this.logout = false;
        this.kickedOut = false;
        ConnectionClient.getInstance().open();
        ListenerUtils.notifyListeners(loginListeners, new ListenerUtils.Notifier<LoginListener>() {
            @Override
            public void call(LoginListener listener) {
                listener.onLoginSuccess();
            }
        });
    }

    /**
     * Logs in again with the last IM id, asking the AdditionInfoProvider for fresh information.
     */
    public void reLogin() {
        if (loginImId <= 0) {
            notifyLoginFailed(LoginError.INVALID_ID);
            return;
        }
        if (kickedOut) {
            notifyLoginFailed(LoginError.KICKED_OUT);
            return;
        }
        String info = additionInfoProvider != null ? additionInfoProvider.getAdditionInfo() : additionInfo;
        login(String.valueOf(loginImId), info);
    }

    public void logout() {
        logout = true;
        ConnectionClient.getInstance().disconnect();
        ListenerUtils.notifyListeners(loginListeners, new ListenerUtils.Notifier<LoginListener>() {
            @Override
            public void call(LoginListener listener) {
                listener.onLogOut();
            }
        });
    }

    /**
     * Ends the session because the same user logged in elsewhere; no automatic login follows.
     */
    public void kickOut() {
        final int id = loginImId;
        kickedOut = true;
        ConnectionClient.getInstance().disconnect();
        ListenerUtils.notifyListeners(kickedOutListeners, new ListenerUtils.Notifier<KickedOutListener>() {
            @Override
            public void call(KickedOutListener listener) {
                listener.onKickedOut(id);
            }
        });
    }

    public int getLoginImId() {
        return loginImId;
    }

    public boolean isLogout() {
        return logout;
    }

    public boolean isKickedOut() {
        return kickedOut;
    }

    private void notifyLoginFailed(final LoginError error) {
        ListenerUtils.notifyListeners(loginListeners, new ListenerUtils.Notifier<LoginListener>() {
            @Override
            public void call(LoginListener listener) {
                listener.onLoginFailed(error);
            }
        });
    }
}
