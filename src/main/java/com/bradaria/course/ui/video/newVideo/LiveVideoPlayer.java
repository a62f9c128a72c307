/*
 * Wraps the singleton live SDK as a playback controller for one course node, serving both live
 * rooms and recorded playback and reporting back through the inherited notify methods. The
 * constructor takes the video and slide containers and any short-video range from the node.
 * initPlayer then picks the environment, initializes the SDK with the course id and token, and
 * attaches the player, live, room, IM and error listeners. currentPosition is fed by a one-second
 * polling executor, which seeks, play and onResume restart, and by the completion callback. Chat
 * messages are turned into chat entities with gift or emoji formatting, and onDestroy stops
 * polling, releases the SDK and saves the last position.
 */
package com.bradaria.course.ui.video.newVideo;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.bradaria.core.greendao.dao.VideoPlayDataEntity;
import com.bradaria.core.greendao.entity.GenseeChatEntity;
import com.bradaria.core.nodestudy.ShortVideoEntity;
import com.bradaria.core.utils.AppConfig;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.core.utils.UserUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.StudyNodeItemEntity;
import com.bradaria.course.ui.video.EmojiParser;
import com.melsanor.melsanor_live_sdk.MelsanorLiveSdk;
import com.melsanor.melsanor_live_sdk.listener.ImListener;
import com.melsanor.melsanor_live_sdk.listener.OnAuthListener;
import com.melsanor.melsanor_live_sdk.listener.OnErrorListener;
import com.melsanor.melsanor_live_sdk.listener.OnLiveListener;
import com.melsanor.melsanor_live_sdk.listener.OnReceiveRoomInfoListener;
import com.melsanor.melsanor_live_sdk.listener.PlayerListener;
import com.melsanor.melsanor_live_sdk.listener.entity.Room;
import com.melsanor.melsanor_live_sdk.utils.LiveNetEnv;
import com.melsanor.melsanor_live_sdk.websocket.WebSocketClient;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveForbidStatus;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveLoginRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveReceiveMsgNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.ImLiveSendMsgRes;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.PullVideoMsgRecord;
import com.melsanor.melsanor_live_sdk.websocket.packet.im.base.ImLiveUserInOutNotify;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.BeginLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.ContinueLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.EndLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PauseLive;
import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.SuiTangKaoNotify;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * 直播/点播播放器（基于 Melsanor Live SDK）。
 * <p>
 * 负责播放控制、进度轮询，以及把 SDK 的聊天消息转换为 GenseeChatEntity。
 */
public class LiveVideoPlayer extends LiveChatPresenter implements PlaybackCallbacks {
    /**
     * Rate table for setPlaybackSpeed: valid indices are 0 to 3, so index 2 selects 1.5x.
     */
    private final float[] speedOptions = new float[]{1.0f, 1.2f, 1.5f, 2.0f};
    private Context hostContext;
    private MelsanorLiveSdk liveSdk;
    private ViewGroup videoContainer;
    private ViewGroup pptContainer;
    /**
     * Written both by the polling thread and by seek, completion and play paths on the caller's
     * thread; play and onDestroy read it to decide restart and saving.
     */
    private int currentPosition = 0;
    /**
     * Stays 0 until onPrepared reads it for recorded playback, and is never set for live rooms, so
     * range checks against it treat live positions as out of range.
     */
    private int duration;
    /**
     * 进度轮询任务（每 1s 拉取一次当前播放进度）
     */
    private ScheduledFuture<?> progressTask;
    private ScheduledExecutorService progressExecutor;
    /**
     * Chosen once in the constructor; onPrepared uses it to choose between state 1 with a refresh
     * (live) and state 2 with a duration read (recorded).
     */
    private boolean isLive = false;
    /**
     * Set only in onPrepared; exchangeVideoAndWhiteboard does nothing until it is true.
     */
    private boolean prepared=false;

    /**
     * Filled by initPlayer from the course id before its null checks; sendMessage only sends when
     * it is non-empty.
     */
    private String roomId;
    /**
     * The node's title view and action view are cast to ViewGroup and used as the video and slide
     * containers passed to init later.
     */
    public LiveVideoPlayer(Context context, StudyNodeItemEntity videoInfo, boolean live) {
        super(context, videoInfo);
        hostContext = context;
        liveSdk = MelsanorLiveSdk.getInstance();
        videoContainer = (ViewGroup) videoInfo.getTitleView();
        pptContainer = (ViewGroup) videoInfo.getActionView();
        isLive = live;
        /**
         * 存在短视频信息时，把其参数（序列区间/videoId/extra）写入 SDK。
         */
        ShortVideoEntity video = videoInfo.getVideo();
        if (video != null) {
            // Runs before initPlayer, so the short-video range is already on the shared SDK
            // instance when init is called.
            liveSdk.setShortVideoParam(video.getStartSequence(), video.getEndSequence(), video.getVideoId(), video.getExtraJson());
        }
    }

    private void seekLocal(int position) {
        try {
            if (liveSdk == null) return;
            // Because duration is 0 before preparation and for live rooms, any seek at or past 0
            // then takes this end-of-media branch; with duration 60000 a seek to 60000 or 75000
            // also lands here.
            if (position >= duration) {
                /**
                 * 若快进到末尾：定位到 duration，重启进度轮询，然后暂停并切换为播放图标。
                 */
                liveSdk.seekTo(duration);
                // Matching currentPosition to duration lets a later play() see the end state and
                // restart from 0.
                currentPosition = duration;
                startProgressTask();
                pause();
                notifyChatEnabled(false);
                notifyPageChanged(R.drawable.new_video_float_icon_play);
            } else {
                // 普通跳转：seek 到目标位置并重启进度轮询
                liveSdk.seekTo(position);
                currentPosition = position;
                // Restarting the poller resets its one-second schedule so the next report comes
                // from the new position.
                startProgressTask();
            }
        } catch (Throwable t) {
        }
    }

    private String getAppVersion() {
        try {
            return hostContext.getPackageManager().getPackageInfo(hostContext.getPackageName(), 0).versionName;
        } catch (Exception exception) {
            // Fallback text sent to init as the app version when the package lookup throws.
            return "版本号未知";
        }
    }

    private void bindSdkListeners() {
        // 播放器回调
        liveSdk.setPlayerListener(new PlayerListener() {
            @Override
            public void onVideoRenderingStart() {

            }

            @Override
            public void onVideoBufferingStart() {
                // Buffering start and end are mapped to the pause and resume notifications, so the
                // UI tracks stalls the same way as user pauses.
                notifyPause();
            }

            @Override
            public void onVideoBufferingEnd() {
                notifyResumePlayback();
            }

            @Override
            public void onPrepared(IMediaPlayer mediaPlayer) {
                // Marks the player ready, which enables the video/slide swap and chat.
                prepared = true;
                notifyChatEnabled(true);
                if (isLive) {
                    notifyStateChanged(true, 1);
                    notifyRefresh();
                } else {
                    notifyStateChanged(true, 2);
                    if (liveSdk != null) {
                        // The only place duration is assigned; seek and progress checks depend on
                        // this read.
                        duration = liveSdk.getDuration();
                    }
                    // Passes the duration just read to notifyOnlineCount.
                    notifyOnlineCount(duration);
                }

            }

            @Override
            public void onVideoTypeChange(int type) {

            }

            @Override
            public void onCompletion(IMediaPlayer mediaPlayer) {
                // Setting the position to duration means the next play() finds it within the last
                // 1000 units and seeks to 0 first.
                currentPosition = duration;
                notifyStart();
            }
        });
        // 监听 直播
        liveSdk.setOnLiveListener(new OnLiveListener() {
            @Override
            public void onVideoWebSocketStateChanged(WebSocketClient.State state) {

            }

            @Override
            public void onContinueLive(ContinueLive continueLive) {

            }

            @Override
            public void onBeginLive(BeginLive beginLive) {

            }

            @Override
            public void onUserCountChange(int userCount) {

            }

            @Override
            public void onPauseLive(PauseLive pauseLive) {

            }

            @Override
            public void onEndLive(EndLive endLive) {

            }

            @Override
            public void onVideoKickOutNotify(int reason) {
                // 被踢出房间
                notifyEnd();
            }

            @Override
            public void onImWebSocketStateChanged(WebSocketClient.State state) {

            }

            @Override
            public void onReceiveSuiTangKaoNotify(SuiTangKaoNotify notify) {
                long sequence = notify.getlSequence();
                // Forwards the notice's sequence number with the "third" tag and two true flags.
                notifyMessageReceived("third", sequence, true, true);
            }
        });
        // 获取当前 直播点播房间信息
        liveSdk.setOnReceiveRoomInfoListener(new OnReceiveRoomInfoListener() {
            @Override
            public void onReceivedRoomInfo(Room room) {

            }
        });
        // 监听 Im
        liveSdk.setImListener(new ImListener() {
            @Override
            public void onImLoginSuccess(ImLiveLoginRes.DataBean loginData) {
                // Passes true when either the room-wide or the per-user forbidden status equals 1.
                notifyLoading(loginData.getForbiddenStatus() == 1
                        || loginData.getForbiddenStatusSingle() == 1);
            }

            @Override
            public void onImLoginFailed(int code, String message) {

            }

            @Override
            public void onImKickOutNotify(int reason) {
                // 被踢出房间
                notifyEnd();
            }

            @Override
            public void onForbidStatusNotify(ImLiveForbidStatus.DataBean forbidData, boolean single) {
                // Same test as login, applied to the single status field whether or not the notice
                // is per-user.
                notifyLoading(forbidData.getStatus() == 1);
            }

            @Override
            public void onUserBatchOffline(int count) {

            }

            @Override
            public void onUserInOutNotify(ImLiveUserInOutNotify.DataBean inOutData) {

            }

            @Override
            public void onReceiveMsgNotify(ImLiveReceiveMsgNotify.DataBean msgData) {
                if (msgData == null) {
                    return;
                }
                // Type 1 becomes a formatted chat entity, type 2 passes the raw message data to
                // notifyMessageSent, and any other type is ignored.
                if (msgData.getMsgType() == 1) {
                    GenseeChatEntity chatEntity = buildChatFromReceive(msgData);
                    if (chatEntity != null) {
                        notifyChatAdded(chatEntity);
                    }
                } else if (msgData.getMsgType() == 2) {
                    notifyMessageSent(msgData.getMsgData());
                }
            }

            @Override
            public void onSendMsgSuccess(ImLiveSendMsgRes.DataBean sendData) {
                if (sendData == null) {
                    return;
                }
                // The sender's own message is shown when the server confirms it, built with the
                // local nickname for gift text.
                GenseeChatEntity chatEntity = buildChatFromSend(sendData);
                if (chatEntity != null) {
                    notifyChatAdded(chatEntity);
                }
            }

            @Override
            public void onChatRoomDissolve() {

            }

            @Override
            public void onSendMsgFailed(int code, ImLiveSendMsgRes.DataBean sendData) {
                // Only code 14 shows a toast; other failure codes produce no feedback.
                if (code == 14) {
                    ToastUtils.show(hostContext, "发送消息频繁，请稍后");
                }
            }

            @Override
            public void onVideoMsgRecordFetch(List<PullVideoMsgRecord.MessageRecord> records) {
                if (records == null || records.size() == 0) {
                    return;
                }
                List<GenseeChatEntity> chatEntityList = new ArrayList<>();
                for (PullVideoMsgRecord.MessageRecord record : records) {
                    // All fetched records are converted first and then delivered in one
                    // notifyChatListAdded call.
                    chatEntityList.add(buildChatFromRecord(record));
                }
                notifyChatListAdded(chatEntityList);
            }

            @Override
            public void onVideoMsgRecordFetchFailed(String reason) {
                String message = "onVideoMsgRecordFetchFailed: " + reason;
            }
        });

        // 监听 错误
        liveSdk.setOnErrorListener(new OnErrorListener() {
            @Override
            public void onPlayError(IMediaPlayer mediaPlayer, int what, int extra) {
                // Only the what code is shown; extra is not displayed.
                ToastUtils.show(hostContext, "播放器发生错误，错误码 " + what);
            }

            @Override
            public void onLiveError(com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error error) {
                if (error == null) {
                    return;
                }
                // Live and recorded login errors differ only in their toast text, both showing the
                // error's integer code.
                ToastUtils.show(hostContext, "直播登录错误，错误码 " + error.getiCode());
            }

            @Override
            public void onVideoError(com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.Error error) {
                if (error == null) {
                    return;
                }
                String message = "onVideoError: " + error.getsError();
                ToastUtils.show(hostContext, "点播登录错误，错误码 " + error.getiCode());
            }
        });
    }

    /**
     * 取消进度轮询任务。
     */
    private void stopProgressTask() {
        // Cancels the task and shuts the executor down. The executor reference is dropped so
        // startProgressTask creates a fresh one.
        if (progressTask != null) {
            progressTask.cancel(true);
        }
        if (progressExecutor != null) {
            progressExecutor.shutdownNow();
        }
        progressExecutor = null;
        progressTask = null;
    }


    private void startProgressTask() {
        // Stops any running poller first so only one polling task exists at a time.
        if (progressExecutor != null && !progressExecutor.isShutdown()) {
            stopProgressTask();
        }
        Runnable progressRunnable = new Runnable() {
            @Override
            public void run() {
                // Runs on the executor thread, not the UI thread, once per second after a
                // one-second initial delay.
                int position = liveSdk.getCurrentPosition();
                // The raw position is stored before the range check, so out-of-range values still
                // reach currentPosition.
                currentPosition = position;
                // With duration 120000, a position of 130000 or -1 is skipped; while duration is
                // 0, any positive position is skipped.
                if (currentPosition < 0 || currentPosition > duration) {
                    return;
                }
                // Passes duration and position to notifySizeChanged, then the position alone to
                // notifyVolumeChanged.
                notifySizeChanged(duration, currentPosition);
                notifyVolumeChanged(position);
            }
        };
        try {
            progressExecutor = Executors.newSingleThreadScheduledExecutor();
            progressTask = progressExecutor.scheduleAtFixedRate(progressRunnable, 1, 1, TimeUnit.SECONDS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void play() {
        /**
         * 继续播放：若当前位置接近结尾，则先 seekLocal(0) 从头播放。
         */
        if (liveSdk == null) return;
        try {
            // With duration 60000, a position of 59500 exceeds 59000, so playback restarts from
            // the beginning; positions of 59000 or less resume in place.
            if (duration > 0 && currentPosition > duration - 1000) {
                seekLocal(0);
            }
            liveSdk.start();
        } catch (Exception e) {
        }
        // Chat is enabled after the start attempt even if the SDK threw.
        notifyChatEnabled(true);
    }

    @Override
    public void pause() {
        if (liveSdk == null) return;
        try {
            liveSdk.pause();
        } catch (Exception ignored) {
        }
        // Pausing disables chat regardless of whether the SDK pause succeeded.
        notifyChatEnabled(false);
    }

    @Override
    public void exchangeVideoAndWhiteboard(ViewGroup source, ViewGroup dest) {
        if (liveSdk != null && prepared) {
            liveSdk.exchangeVideoAndPpt();
        }
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onVideoSizeChanged(int index) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {
        try {
            if (liveSdk != null) {
                liveSdk.onResume();
            }
        } catch (Exception ignored) {
        }
        // Restarts polling and sets the pause icon on each resume, whether or not playback is
        // running.
        startProgressTask();
        notifyPageChanged(R.drawable.new_video_float_icon_pause);
    }

    @Override
    public void onStop() {
        try {
            if (liveSdk != null) {
                liveSdk.onStop();
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroy() {
        // Polling is stopped before the SDK reference is cleared, so the polling runnable does not
        // read liveSdk after it becomes null.
        stopProgressTask();
        try {
            if (liveSdk != null) {
                liveSdk.onDestroy();
                // Clearing the reference makes every later player call return early at its null
                // check.
                liveSdk = null;
            }
        } catch (Exception ignored) {
        }
        // A position of 0 means nothing was watched, so no record is saved; currentPosition is
        // passed both as the position and as the last argument.
        if (currentPosition > 0) {
            saveChatRecord(videoInfo, currentPosition, duration, "melsanor", 0, currentPosition);
        }
    }

    @Override
    public void seekTo(int seekTime) {
        seekLocal(seekTime);
    }

    @Override
    public void setPlaybackSpeed(int speedIndex) {
        if (liveSdk != null) {
            // Maps the index through speedOptions, so index 1 sets 1.2x.
            liveSdk.setSpeed(speedOptions[speedIndex]);
        }
    }

    public String getSpeedText() {
        // 网速文本由 SDK 的 getTcpSpeedText 提供
        if (liveSdk != null) {
            try {
                return liveSdk.getTcpSpeedText();
            } catch (Throwable ignored) {
            }
        }
        // Empty text is returned when the SDK is released or the call throws.
        return "";
    }

    @Override
    public void sendMessage(String content, String extra) {
        // Messages are only sent once initPlayer has stored a non-empty course id.
        if (roomId != null && !roomId.equals("")) {
            liveSdk.sendMsg(content);
        }
    }

    @Override
    public void seekToLastWatched() {
        ShortVideoEntity video = videoInfo.getVideo();
        // Without short-video info the lookup uses "0" as the video id key alongside the node
        // name.
        long videoId = video == null ? 0 : video.getVideoId();
        VideoPlayDataEntity entity = chatDao.findByCourseAndVideo(videoInfo.getNodeName(), videoId + "");
        if (entity != null) {
            // The saved position goes through seekLocal, so a saved value at or past duration
            // lands in the end-of-media branch and pauses.
            seekLocal(entity.getPlayPosition().intValue());
            ToastUtils.show(hostContext, "已⾃动跳转⾄上次观看位置");
        }
    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
    }

    @Override
    public void initPlayer(final String courseId, String token) {
        // The course id is stored and set as the hint before the null check, so a null id still
        // clears roomId and blocks sendMessage.
        roomId = courseId;
        videoInfo.setHint(courseId);
        if (courseId == null || token == null) {
            ToastUtils.show(hostContext, "获取课程失败");
            return;
        }
        if (liveSdk == null) {
            return;
        }
        // The test configuration selects the QA environment; every other build uses RELEASE.
        if (AppConfig.getInstance().isTestEnv()) {
            liveSdk.setEnvironment(LiveNetEnv.Env.QA);
        } else {
            liveSdk.setEnvironment(LiveNetEnv.Env.RELEASE);
        }
        liveSdk.init(videoContainer,
                pptContainer,
                courseId,
                "melsanor_infrastructure_Elive",
                token,
                isLive,
                getAppVersion(), new OnAuthListener() {
                    @Override
                    public void onAuthFailed(String reason, Exception exception, int code) {
                        String message = "onAuthFailed: SDJG" + code;
                        ToastUtils.show(hostContext, "课程认证失败，错误码 " + code);
                    }

                    @Override
                    public void onAuthSuccess() {

                    }
                });
        // Listeners are attached only after init returns, and only when the course id, token and
        // SDK were all present.
        bindSdkListeners();
    }

    private GenseeChatEntity buildChatFromRecord(PullVideoMsgRecord.MessageRecord record) {
        if (record == null) return null;
        GenseeChatEntity chatEntity = new GenseeChatEntity();
        // Every built entity starts with hide() and plain text; the text is then replaced by gift
        // or emoji formatting below.
        chatEntity.hide();
        chatEntity.setNickname(record.getUser_name());
        chatEntity.setAvatarUrl(record.getUser_portrait());
        chatEntity.setMessage(SpannableStringBuilder.valueOf(record.getMessage_content()));
        if (!TextUtils.isEmpty(record.getMessage_ts() + "")) {
            // The record timestamp is multiplied by 1000, so 1200 becomes 1200000.
            chatEntity.setTimestamp(Long.parseLong(record.getMessage_ts() + "") * 1000L);
        }
        // Gift messages are formatted by buildGiftMessage with an empty first argument and marked
        // anonymous; all other text gets emoji replacement using the melsanor drawable prefix.
        if (record.getMessage_content().contains("_gift_")) {

            Log.e("devtester","msg : "+record.getMessage_content());
            // 如果是礼物
            chatEntity.setMessage(SpannableStringBuilder.valueOf(buildGiftMessage("", record.getUser_name(), record.getMessage_content(), chatEntity)));
            chatEntity.setAnonymous(true);
        } else {
            // 替换表情
            chatEntity.setMessage(EmojiParser.replaceEmoji(hostContext, record.getMessage_content(), "drawable", "melsanor"));
        }
        return chatEntity;
    }

    private GenseeChatEntity buildChatFromReceive(ImLiveReceiveMsgNotify.DataBean record) {
        if (record == null) return null;
        GenseeChatEntity chatEntity = new GenseeChatEntity();
        chatEntity.hide();
        chatEntity.setNickname(record.getName());
        chatEntity.setAvatarUrl(record.getPortrait());
        chatEntity.setMessage(SpannableStringBuilder.valueOf(record.getMsgData()));
        if (!TextUtils.isEmpty(record.getMsgTimestamp() + "")) {
            // Same seconds-to-milliseconds conversion as fetched records.
            chatEntity.setTimestamp(Long.parseLong(record.getMsgTimestamp() + "") * 1000L);
        }
        if (record.getMsgData().contains("_gift_")) {
            Log.e("devtester","msg : "+record.getMsgData());
            // 如果是礼物
            chatEntity.setMessage(SpannableStringBuilder.valueOf(buildGiftMessage("", record.getName(), record.getMsgData(), chatEntity)));
            chatEntity.setAnonymous(true);
        } else {
            // 替换表情
            chatEntity.setMessage(EmojiParser.replaceEmoji(hostContext, record.getMsgData(), "drawable", "melsanor"));
        }
        return chatEntity;
    }

    private GenseeChatEntity buildChatFromSend(ImLiveSendMsgRes.DataBean record) {
        if (record == null) return null;
        GenseeChatEntity chatEntity = new GenseeChatEntity();
        chatEntity.hide();
        chatEntity.setNickname(record.getName());
        chatEntity.setAvatarUrl(record.getPortrait());
        chatEntity.setMessage(SpannableStringBuilder.valueOf(record.getMsgData()));
        // Unlike the other two builders, no timestamp is set here, and the local user's nickname
        // is passed as the first gift argument.
        if (record.getMsgData().contains("_gift_")) {
            Log.e("devtester","msg : "+record.getMsgData());
            // 如果是礼物
            chatEntity.setMessage(SpannableStringBuilder.valueOf(buildGiftMessage(UserUtils.getNickName(hostContext), record.getName(), record.getMsgData(), chatEntity)));
            chatEntity.setAnonymous(true);
        } else {
            // 替换表情
            chatEntity.setMessage(EmojiParser.replaceEmoji(hostContext, record.getMsgData(), "drawable", "melsanor"));
        }
        return chatEntity;
    }
}
