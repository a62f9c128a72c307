// Stand-in for the in-house IM SDK: connection heartbeat.
package chat.im.sdk.base.api.manager;

public class HeartBeatManager {
    private static final HeartBeatManager instance = new HeartBeatManager();

    private volatile int interval = 30;

    private HeartBeatManager() {
    }

    public static HeartBeatManager getInstance() {
        return instance;
    }

    /**
     * Heartbeat interval in seconds; values of 0 or less are ignored.
     */
    public void setInterval(int interval) {
        if (interval > 0) {
            this.interval = interval;
        }
    }

    public int getInterval() {
        return interval;
    }

    /**
     * Checks the connection now. A logged-in user whose connection is gone gets a real reconnect
     * request.
     */
    public void checkHeartBeat() {
        ImClient client = ImClient.getInstance();
        if (!ConnectionClient.getInstance().isConnected() && client.getLoginImId() > 0
                && !client.isLogout() && !client.isKickedOut()) {
            ReconnectManager.getInstance().notifyRealReconnect();
        }
    }
}
