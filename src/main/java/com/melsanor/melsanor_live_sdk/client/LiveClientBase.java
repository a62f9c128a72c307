/*
 * Holds what the live and playback clients share: listeners, the player callback, a main-looper
 * Handler for delivering callbacks, the Launcher that authenticates, and report timing. A session
 * begins with startSession, which records the time and starts the launcher. The launcher answers
 * through onLaunchSuccess or onLaunchFailed, and on success the LaunchInfo goes to the subclass's
 * handleLaunchResult to open its channels. Subclasses call reportPage and reportEnd when room data
 * arrives, and handleRoomInfo to hand room details to the room-info listener. release undoes this
 * in order: channels, launcher, callbacks and listeners, network registration, then the static
 * Reporter state.
 */
package com.melsanor.melsanor_live_sdk.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.melsanor.melsanor_live_sdk.launch.AuthLauncher;
import com.melsanor.melsanor_live_sdk.launch.LaunchCallback;
import com.melsanor.melsanor_live_sdk.launch.LaunchInfo;
import com.melsanor.melsanor_live_sdk.launch.Launcher;
import com.melsanor.melsanor_live_sdk.launch.PlatformLauncher;
import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.listener.OnErrorListener;
import com.melsanor.melsanor_live_sdk.listener.OnReceiveRoomInfoListener;
import com.melsanor.melsanor_live_sdk.listener.entity.Room;
import com.melsanor.melsanor_live_sdk.report.Reporter;
import com.melsanor.melsanor_live_sdk.utils.JsonUtils;
import com.melsanor.melsanor_live_sdk.utils.LogUtils;
import com.melsanor.melsanor_live_sdk.utils.NetworkStateManager;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Page;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlatformInitParam;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlayUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.RoomInfo;

import java.lang.ref.WeakReference;

/**
 * LiveClient基类
 */
public abstract class LiveClientBase implements LaunchCallback {
    /**
     * Bound to the main looper, so runnables posted by this class and its subclasses run on the UI
     * thread whatever thread raised the event.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Weak so the client does not keep the Context alive; each get() result here is passed
     * straight on.
     */
    WeakReference<Context> contextRef;
    ImListener imListener;
    OnErrorListener errorListener;
    private OnAuthListener authListener;
    private OnReceiveRoomInfoListener roomInfoListener;

    /**
     * Package-private so subclasses can call it; release sets it to null, and its uses in these
     * classes check for null first.
     */
    PlayerCallback playerCallback;

    // 负责鉴权的launcher
    Launcher launcher;

    /**
     * 播放器侧的回调接口
     */
    public interface PlayerCallback {

        /**
         * 播放状态变化回调
         * @param state 变化后的播放状态
         */
        void onStateChanged(int state);

        /**
         * 页面信息变化回调
         * @param page 页面信息实体
         */
        void onPageChanged(Page page);

        /**
         * 直播播放url变化回调
         * @param info 直播播放url对象
         */
        void onPlayUrlChanged(PlayUrlInfo info);

        /**
         * 回放播放url变化回调
         * @param info 回放播放url对象
         */
        void onPlaybackUrlChanged(PlaybackUrlInfo info);

        /**
         * 暂停/结束通知的延迟时长
         * @return 延迟时长
         */
        long getEndDelay();

        /**
         * 是否播放中
         * @return 是否正在播放
         */
        boolean isPlaying();

        void onPlaybackStarted();

        void onPlaybackStopped();

        /**
         * 获取服务器当前时间 单位：ms
         */
        long getServerTime();
    }

    private Reporter report;
    /**
     * Start time of the current session in milliseconds; zero means no latency report is pending.
     */
    private long lastTime;

    /**
     * Leaves launcher and contextRef null, so startSession only records the time and release skips
     * stopping a launcher and unregistering from the network.
     */
    LiveClientBase() {}

    /**
     * 开始计时并启动launcher
     */
    public void startSession() {
        // The time is taken before the launcher starts, so the reported latency covers
        // authentication as well as channel login.
        lastTime = System.currentTimeMillis();

        if (launcher != null) {
            launcher.start();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // Runnables already on the handler are not removed; nulling playerCallback and the
        // listeners is what keeps them from reaching the app.
        stopChannel();

        if (launcher != null) {
            launcher.stop();
        }

        playerCallback = null;

        clearListeners();

        if (contextRef != null) {
            NetworkStateManager.getInstance().unregister(contextRef.get());
        }

        Reporter.reset();
    }

    /**
     * 关闭通道
     */
    abstract void stopChannel();

    /**
     * 清空监听器
     */
    void clearListeners() {
        imListener = null;
        authListener = null;
        errorListener = null;
        roomInfoListener = null;
    }

    /**
     * 设置错误监听器
     * @param listener 错误监听器实例
     */
    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    /**
     * 设置直播间基本信息回调监听器，当接收到房间信息时调用
     * @param listener 房间信息监听器对象
     */
    public void setOnRoomInfoListener(OnReceiveRoomInfoListener listener) {
        roomInfoListener = listener;
    }

    private void createReport() {
        report = new Reporter();
    }

    /**
     * The AuthLauncher receives this client as its callback, so its result arrives through
     * onLaunchSuccess or onLaunchFailed; the NetworkStateManager registration here is matched by
     * unregister in release.
     */
    LiveClientBase(WeakReference<Context> contextRef, String appId, String orgId, String presetKey,
                   boolean isTest, boolean isLive, OnAuthListener authListener) {
        this.contextRef = contextRef;
        this.authListener = authListener;
        launcher = new AuthLauncher(isLive, isTest,
                appId, presetKey, orgId, this);

        createReport();

        // 注册网络状态接口
        registerNetworkListener();
    }

    /**
     * Same as above but launching through a PlatformLauncher; no auth listener is set, so the auth
     * callbacks are skipped.
     */
    LiveClientBase(WeakReference<Context> contextRef, PlatformInitParam initParam) {
        this.contextRef = contextRef;
        launcher = new PlatformLauncher(initParam, this);

        createReport();

        // 注册网络状态接口
        registerNetworkListener();
    }

    private void registerNetworkListener() {
        if (contextRef != null) {
            NetworkStateManager.getInstance().register(contextRef.get());
        }
    }

    public void setPlayerCallback(PlayerCallback callback) {
        playerCallback = callback;
    }

    public void setImListener(ImListener listener) {
        this.imListener = listener;
    }

    /**
     * 记录房间与课件页信息用于上报
     * @param page 课件
     * @param userId 用户iD
     * @param roomId 房间ID
     * @param isLive 是否直播
     */
    void reportPage(Page page, int userId, long roomId, boolean isLive) {
        // Room and user are stored even when page is null; courseware and page ids are stored only
        // when a page exists.
        Reporter.setRoomInfo(roomId, userId, isLive);
        if (page != null) {
            Reporter.setPage(page.getiCoursewareId(), page.getiPageId());
        }
    }

    /**
     * 上报从开始计时到拿到播放地址的耗时
     * @param url 播放地址
     */
    void reportEnd(String url) {
        // For startSession at 10000 ms and a login at 10750 ms, 750 is reported with the URL;
        // resetting lastTime to 0 makes later calls return early until the next startSession.
        if (lastTime == 0) {
            return;
        }
        long during = System.currentTimeMillis() - lastTime;
        report.report(8, url, during, "", 0);
        lastTime = 0;
    }

    @Override
    public void onLaunchSuccess(LaunchInfo info) {
        // The auth listener hears of success before the subclass opens any channel.
        if (authListener != null) {
            authListener.onAuthSuccess();
        }

        handleLaunchResult(info);
    }

    // 鉴权成功后由子类启动各自的通道
    abstract void handleLaunchResult(LaunchInfo info);

    @Override
    public void onLaunchFailed(String message, Exception e, int code) {
        if (authListener != null) {
            authListener.onAuthFailed(message, e, code);
        }
    }

    /**
     * 处理房间信息
     * @param roomInfo 房间信息对象
     * @param delay 延迟回调时长
     */
    void handleRoomInfo(final RoomInfo roomInfo, long delay) {
        // The Room is built inside the runnable, after the delay, and only when a listener is set;
        // a delay of 0 still defers delivery to the main looper.
        LogUtils.log(JsonUtils.toJson(roomInfo));

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (roomInfoListener != null) {
                    Room room = new Room(roomInfo);
                    roomInfoListener.onReceivedRoomInfo(room);
                }
            }
        }, delay);
    }

}
