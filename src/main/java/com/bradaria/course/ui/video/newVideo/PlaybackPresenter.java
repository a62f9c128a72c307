/*
 * Drives recorded-class playback through the HtSdk singleton and passes its events on to the
 * LiveChatPresenter notifications this class inherits. initPlayer loads the saved progress
 * records, initialises the SDK with the video and whiteboard containers, registers this object as
 * the playback, chat, notice, roll-announce, video and error listener, starts chat auto-scroll,
 * and then calls onResume, which starts a one-second progress timer. initSuccess reads the
 * duration and album list, the first status-2 event restores album progress, and status 3 either
 * moves to the next album item or signals a replay. onDestroy releases the SDK and saves the
 * position. currentPositionMs, lastSecond and durationSeconds are shared between the timer thread
 * and the SDK callbacks.
 */
package com.bradaria.course.ui.video.newVideo;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.bradaria.core.greendao.dao.DownloadTask;
import com.bradaria.core.greendao.dao.VideoPlayDataEntity;
import com.bradaria.core.greendao.entity.GenseeChatEntity;
import com.bradaria.core.nodestudy.ShortVideoEntity;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.course.R;
import com.bradaria.course.entity.StudyNodeItemEntity;
import com.bradaria.course.ui.video.EmojiParser;
import com.bradaria.course.ui.video.HtSystemBroadcastReceiver;
import com.talkfun.sdk.HtSdk;
import com.talkfun.sdk.data.PlaybackDataManage;
import com.talkfun.sdk.event.AutoScrollListener;
import com.talkfun.sdk.event.ErrorEvent;
import com.talkfun.sdk.event.HtDispatchChatMessageListener;
import com.talkfun.sdk.event.HtDispatchNoticeListener;
import com.talkfun.sdk.event.HtDispatchPlaybackMsgListener;
import com.talkfun.sdk.event.HtDispatchRollAnnounceListener;
import com.talkfun.sdk.event.OnGetNetworkChoicesCallback;
import com.talkfun.sdk.event.OnSetNetworkCallback;
import com.talkfun.sdk.event.OnVideoChangeListener;
import com.talkfun.sdk.event.OnVideoStatusChangeListener;
import com.talkfun.sdk.event.PlaybackListener;
import com.talkfun.sdk.module.AlbumItemEntity;
import com.talkfun.sdk.module.CDNItem;
import com.talkfun.sdk.module.ChapterEntity;
import com.talkfun.sdk.module.ChatEntity;
import com.talkfun.sdk.module.NetItem;
import com.talkfun.sdk.module.NetWorkEntity;
import com.talkfun.sdk.module.NoticeEntity;
import com.talkfun.sdk.module.PlaybackInfo;
import com.talkfun.sdk.module.RollEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Many of the listener methods below are empty; the ones with bodies turn SDK events into
 * presenter notifications or saved progress.
 */
public class PlaybackPresenter extends LiveChatPresenter implements PlaybackListener ,
        HtSystemBroadcastReceiver.ReceiverCallback, HtDispatchRollAnnounceListener,
        HtDispatchPlaybackMsgListener, AutoScrollListener, OnVideoStatusChangeListener,
        ErrorEvent.OnErrorListener, OnVideoChangeListener, HtDispatchChatMessageListener,
        HtDispatchNoticeListener, PlaybackCallbacks {

    /**
     * Holds the timer's last reading scaled by 1000. onDestroy saves progress only when this value
     * is above zero. When non-album playback ends it is set to the full length.
     */
    private int currentPositionMs;

    /**
     * Set by seekToPosition and by the timer, and reset to 0 when playback ends or the album item
     * changes.
     */
    private int lastSecond;

    /**
     * Local copy of the SDK chat list, indexed by scrollToItem.
     */
    private List<ChatEntity> chatList = new ArrayList<>();

    private boolean playerInitialized;

    /**
     * Becomes true only in initPlayer and gates the SDK lifecycle calls, so nothing reaches the
     * SDK before it is initialised.
     */
    private boolean playbackActive = false;

    /**
     * Parsed in initSuccess and stays 0 until then.
     */
    private int durationSeconds;
    private HtSdk sdk;

    /**
     * Null until initPlayer runs. Release, pause, show and hide all require it to be set.
     */
    private String videoId;

    private ViewGroup videoContainer;

    private ViewGroup whiteboardContainer;

    /**
     * Indexed by setPlaybackSpeed. Valid indexes are 0 to 3; any other index throws
     * ArrayIndexOutOfBoundsException.
     */
    private final float[] playbackSpeeds = new float[]{1.0f, 1.2f, 1.5f, 2.0f};

    /**
     * Record looked up by node name in initPlayer. initSuccess writes the total play time into it.
     */
    private DownloadTask chatRecord;

    /**
     * Saved play data for this course and video, holding an album period index and a position in
     * milliseconds.
     */
    private VideoPlayDataEntity albumRecord;

    private List<AlbumItemEntity> albumList;

    /**
     * Shared by both setNetwork calls in switchNetwork and reports the result as a toast.
     */
    private OnSetNetworkCallback networkCallback = new OnSetNetworkCallback() {
        @Override
        public void onSwitchSuccess() {
            showToast("切换成功");
        }

        @Override
        public void onSwitchError(String errorMsg) {
            showToast("切换失败");
        }
    };

    /**
     * Only one scheduler and task exist at a time; startProgressTimer stops the old pair before
     * creating a new one.
     */
    private ScheduledExecutorService scheduler;
    private ScheduledFuture<?> progressTask;

    /**
     * Makes the first status-2 event restore album progress once; later status-2 events do
     * nothing.
     */
    private boolean firstResumePending = true;

    /**
     * Cleared when an album item finishes and the next one starts automatically, so saved progress
     * is no longer applied.
     */
    private boolean resumeEnabled = true;

    /**
     * Stops the same chat index from being announced twice in a row.
     */
    private int lastScrolledIndex = -1;

    /**
     * The containers are taken from the title and action views of videoInfo and handed to sdk.init
     * later.
     */
    public PlaybackPresenter(Context context, StudyNodeItemEntity videoInfo) {
        super(context, videoInfo);
        sdk = HtSdk.getInstance();
        videoContainer = (ViewGroup) this.videoInfo.getTitleView();
        whiteboardContainer = (ViewGroup) this.videoInfo.getActionView();
    }

    /**
     * Called from onResume, from seeks and from the end of playback, so it must first tear down
     * any running timer.
     */
    private void startProgressTimer() {
        if (scheduler != null && !scheduler.isShutdown()) {
            stopProgressTimer();
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The SDK reading is multiplied by 1000 before it is stored.
                long positionMs = sdk.getVideoCurrentTime();
                positionMs *= 1000L;

                try {
                    currentPositionMs = (int) positionMs;
                } catch (Throwable e) {
                    currentPositionMs = (int) sdk.getVideoCurrentTime();
                }

                // While lastSecond is negative, no notifications are sent until a seek or the end
                // handler resets it.
                if (lastSecond < 0 || !(positionMs > lastSecond)) {
                    return;
                }

                lastSecond = Math.round(positionMs / 1000L);
                // Notifies only while lastSecond lies between 0 and the SDK's duration, inclusive.
                if (lastSecond >= 0 && lastSecond <= Integer.valueOf(PlaybackInfo.getInstance().getDuration())) {
                    try {
                        // Exceptions are swallowed here because an exception escaping a
                        // scheduleAtFixedRate task would cancel every later run.
                        notifySizeChanged(durationSeconds, lastSecond);
                        notifyVolumeChanged((int) positionMs);
                    } catch (Throwable e) {
                    }
                }

            }
        };

        try {
            // Fires after one second and then every second. If the executor cannot be created, the
            // exception is swallowed and no timer runs.
            scheduler = Executors.newSingleThreadScheduledExecutor();
            progressTask = scheduler.scheduleAtFixedRate(runnable, 1L, 1L, (TimeUnit.SECONDS));
        } catch (Throwable e) {
        }

    }

    /**
     * Does nothing without an SDK; otherwise chat input is enabled again together with playback.
     */
    @Override
    public void play() {
        if (sdk == null) {
            return;
        }
        sdk.playbackResumeVideo();
        notifyChatEnabled(true);
    }

    /**
     * Chat input is disabled while playback is paused.
     */
    @Override
    public void pause() {
        if (sdk == null) {
            return;
        }
        sdk.playbackPauseVideo();
        notifyChatEnabled(false);
    }

    /**
     * Shows the SDK error text through notifyTitleChanged and also logs it.
     */
    @Override
    public void error(int eventType, String context) {
        super.notifyTitleChanged(context);
        Log.e("Talkfun", "point :" + context.toString());
    }

    /**
     * Takes a position in seconds. A position at or past the end seeks to the last second and
     * pauses; for example, with a 600-second video a request for 650 seeks to 599. Either branch
     * restarts the timer.
     */
    public void seekToPosition(int position) {
        if (position >= durationSeconds) {
            sdk.playbackSeekTo(durationSeconds - 1);
            lastSecond = Math.round((durationSeconds - 1) / 1000);
            startProgressTimer();
            pause();
            notifyChatEnabled(false);
        } else {
            sdk.playbackSeekTo(position);
            lastSecond = Math.round(position / 1000);
            startProgressTimer();
        }
    }

    /**
     * Replaces the local chat list with the SDK's current one. A null list from the SDK leaves it
     * empty.
     */
    @Override
    public void getPlaybackMsgSuccess(int i) {
        chatList.clear();
        List<ChatEntity> tempList = PlaybackDataManage.getInstance().getChatList();
        if (tempList != null) {
            chatList.addAll(tempList);
        }
    }

    /**
     * Must run before seeks and album navigation behave normally, because it sets durationSeconds
     * and albumList.
     */
    @Override
    public void initSuccess() {
        durationSeconds = Integer.parseInt(PlaybackInfo.getInstance().getDuration());
        // The chapter list is pushed to the view each time the SDK reports chapter data.
        PlaybackDataManage.getInstance().setChapterListener(new HtDispatchPlaybackMsgListener() {
            @Override
            public void getPlaybackMsgSuccess(int i) {
                List<ChapterEntity> chapterEntities = PlaybackDataManage.getInstance().getChapterList();
                notifyChapters(chapterEntities);
            }

            @Override
            public void getPlaybackMsgFail(String s) {
            }
        });

        notifyOnlineCount(durationSeconds * 1000);
        notifyChatEnabled(true);
        playerInitialized = true;
        notifyStateChanged(true, 2);

        int totalTime;
        // For an album, the total time is the sum of the item durations times 1000; items of 300
        // and 200 give 500000.
        if (PlaybackInfo.getInstance().isAlbum()) {
            this.albumList = PlaybackDataManage.getInstance().getAlbumList();
            totalTime = 0;

            for (int i = 0; i < this.albumList.size(); ++i) {
                int duration = (this.albumList.get(i)).getDuration();
                totalTime += duration * 1000;
            }

            if (this.albumRecord != null) {
                // The saved position is in milliseconds, so it is divided by 1000 to get the
                // seconds that seekToPosition expects.
                this.seekToPosition(this.albumRecord.getPlayPosition() / 1000);
            }

        } else {
            totalTime = this.durationSeconds * 1000;
        }

        // The total is written back through roomClient.replace only while resumeEnabled is still
        // true.
        if (this.chatRecord != null && this.resumeEnabled) {
            this.chatRecord.setTotalTime(totalTime);
            roomClient.replace(this.chatRecord);
        }

    }

    /**
     * Applies only to albums with a saved record and a positive saved position. If the saved
     * period differs from the current item, it switches to the saved item and seeks to the saved
     * position, or to 0 once resumeEnabled is false. If it is the current item, it reports the
     * position, reloads the item and seeks.
     */
    public void restoreAlbumProgress() {
        if (this.albumRecord != null) {
            if (PlaybackInfo.getInstance().isAlbum()) {
                int currentpos = PlaybackInfo.getInstance().getCurrentAlbumIndex();
                if (this.albumRecord.getPlayPosition() > 0 && this.albumRecord.getPeriod() != currentpos) {
                    // Needs albumList from initSuccess and a saved period inside its range;
                    // otherwise get throws.
                    this.sdk.playAlbum(this.albumList.get(this.albumRecord.getPeriod()));
                    if (this.resumeEnabled) {
                        this.seekToPosition(this.albumRecord.getPlayPosition() / 1000);
                    } else {
                        this.seekToPosition(0);
                    }
                } else if (this.albumRecord.getPlayPosition() > 0 && this.albumRecord.getPeriod() == currentpos && this.albumList != null && this.albumList.get(this.albumRecord.getPeriod()) != null) {
                    this.notifyVolumeChanged(this.albumRecord.getPlayPosition());
                    this.sdk.playAlbum(this.albumList.get(this.albumRecord.getPeriod()));
                    this.seekToPosition(this.albumRecord.getPlayPosition() / 1000);
                }
            }

        }
    }

    /**
     * Cancels with interruption, shuts the executor down and nulls both fields, so calling it
     * twice is harmless and a later start can create a new timer.
     */
    public void stopProgressTimer() {
        if (progressTask != null) {
            progressTask.cancel(true);
        }
        if (scheduler != null) {
            scheduler.shutdown();
        }
        scheduler = null;
        progressTask = null;
    }

    /**
     * Releases the SDK and saves progress, but only when there is a video and a positive position.
     */
    @Override
    public void onDestroy() {
        // The SDK is released only if initPlayer ran.
        if (playbackActive && videoId != null && sdk != null) {
            sdk.release();
        }

        if (videoId == null || currentPositionMs <= 0) {
            return;
        }
        int albumPeriodDuration = 0;
        int albumPeriod = 0;
        // For an album, adds the durations of the items before the current one. At index 2 with
        // items of 300 and 200 seconds, 500000 ms is added to the position inside the current
        // item.
        if (PlaybackInfo.getInstance().isAlbum()) {
            albumPeriod = PlaybackInfo.getInstance().getCurrentAlbumIndex();
            if (albumPeriod > 0 && albumList != null) {
                for (int i = 0; i < albumPeriod; i++) {
                    albumPeriodDuration += ((albumList.get(i))).getDuration() * 1000;
                }
            }
        }
        // Saves the position within the item, the total in milliseconds, the album period and the
        // overall position.
        saveChatRecord(videoInfo, currentPositionMs, durationSeconds * 1000, "talk-fun", albumPeriod, currentPositionMs + albumPeriodDuration);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Asks the user to re-enter and shows the failure text.
     */
    @Override
    public void onInitFail(String context) {
        super.showToast("初始化失败请重进");
        super.notifyTitleChanged(context);
    }

    /**
     * Pauses the SDK and stops the timer; onResume starts the timer again.
     */
    @Override
    public void onPause() {
        if (playbackActive && videoId != null && sdk != null) {
            sdk.onPause();
        }
        stopProgressTimer();
    }

    /**
     * Starts the timer even before initPlayer, but calls sdk.onResume only once playback is
     * active.
     */
    @Override
    public void onResume() {
        if (sdk != null && playbackActive) {
            sdk.onResume();
        }
        startProgressTimer();
        notifyPageChanged(R.drawable.new_video_float_icon_pause);
    }

    @Override
    public void onStop() {
        if (sdk != null && playbackActive) {
            sdk.onStop();
        }
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {

    }

    @Override
    public void onPlaybackMessage(String eventType, String jsonData) {
    }

    @Override
    public void getPlaybackMsgFail(String s) {

    }

    @Override
    public void onCameraHide() {

    }

    @Override
    public void onCameraShow() {

    }

    /**
     * Only status 3 and status 2 are handled; every other status is ignored.
     */
    @Override
    public void onVideoStatusChange(int newStatus, String msg) {
        switch (newStatus) {
            case 3:
                // Next index: with 3 items, index 0 goes to 1 and index 2 wraps to 0; a single
                // item always replays index 0.
                if (PlaybackInfo.getInstance().isAlbum()) {
                    // playback finished: move on to the next album item, wrapping to the first
                    int nextPeriod = 0;
                    int currentPeriod = PlaybackInfo.getInstance().getCurrentAlbumIndex();
                    List<AlbumItemEntity> albumList = PlaybackDataManage.getInstance().getAlbumList();
                    if (albumList.size() > 1) {
                        if (currentPeriod < albumList.size() - 1) {
                            nextPeriod = currentPeriod + 1;
                        } else {
                            nextPeriod = 0;
                        }
                    }
                    this.lastSecond = 0;
                    sdk.playAlbum(albumList.get(nextPeriod));
                    // From here on restoreAlbumProgress seeks to 0 instead of the saved position,
                    // and initSuccess stops writing chatRecord.
                    resumeEnabled = false;
                    return;
                } else {
                    // Storing the full length makes onDestroy save this video as fully watched.
                    currentPositionMs = durationSeconds * 1000;
                    lastSecond = 0;
                    startProgressTimer();
                    notifyReplay();
                }
                break;
            case 2:
                // The first time this status arrives, the saved album position is restored.
                if (firstResumePending) {
                    restoreAlbumProgress();
                    firstResumePending = false;
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onVideoModeChanged() {

    }

    @Override
    public void onVideoModeChanging(int newMode, int oldMode) {

    }

    @Override
    public void onVideoStart(int i) {

    }

    @Override
    public void onVideoStop(int i) {

    }

    @Override
    public void receiveChatMessage(ChatEntity chatEntity) {

    }

    @Override
    public void receiveNotice(NoticeEntity noticeEntity) {

    }

    @Override
    public void receiveRollAnnounce(RollEntity rollEntity) {

    }

    /**
     * Ignores indexes outside the chat list and repeats of the last index, and only announces
     * entries that convert to a non-null message.
     */
    @Override
    public void scrollToItem(int i) {
        if (this.chatList != null) {
            if (this.chatList.size() > i) {
                if (i >= 0) {
                    if (this.lastScrolledIndex != i) {
                        this.lastScrolledIndex = i;
                        GenseeChatEntity entity = this.toGenseeChatEntity(this.chatList.get(i));
                        if (entity != null && entity.getMessage() != null) {
                            this.notifyChatAdded(entity);
                        }

                    }
                }
            }
        }
    }

    /**
     * Converts milliseconds to whole seconds, so 90500 becomes 90.
     */
    @Override
    public void seekTo(int positionMs) {
        int position = positionMs / 1000;
        seekToPosition(position);
    }

    /**
     * Does nothing without an SDK; otherwise the index chooses one of the four speeds.
     */
    @Override
    public void setPlaybackSpeed(int index) {
        if (sdk == null) {
            return;
        }
        sdk.setPlaybackPlaySpeed(playbackSpeeds[index]);
    }

    /**
     * Returns null when the entry or its message is null. The ids become strings, and a non-empty
     * time is parsed as seconds and multiplied by 1000; a time string that is not numeric makes
     * Long.parseLong throw.
     */
    private GenseeChatEntity toGenseeChatEntity(ChatEntity chatEntity) {
        if (chatEntity == null || chatEntity.getMsg() == null) {
            return null;
        } else {
            GenseeChatEntity entity = new GenseeChatEntity();
            String msg = chatEntity.getMsg();
            entity.setMessage(SpannableStringBuilder.valueOf(chatEntity.getMsg()));
            entity.setNickname(chatEntity.getNickname());
            StringBuilder builder = new StringBuilder();
            builder.append("");
            builder.append(chatEntity.getXid());
            entity.setMessageId(builder.toString());
            if (!TextUtils.isEmpty(chatEntity.getTime())) {
                entity.setTimestamp(Long.parseLong(chatEntity.getTime()) * 1000L);
            }

            builder = new StringBuilder();
            builder.append("");
            builder.append(chatEntity.getUid());
            entity.setSignature(DensityUtils.format(builder.toString()));
            // Gift messages are handled by applyGiftToEntity and marked anonymous. Any other
            // message has its plain text, set earlier, replaced by the emoji-parsed version.
            if (msg.contains("_gift_")) {
                applyGiftToEntity(msg, entity);
                entity.setAnonymous(true);
            } else {
                entity.setMessage(EmojiParser.replaceEmoji(this.context, msg, "mipmap", "talk"));
            }

            return entity;
        }
    }

    /**
     * An empty id only shows a toast, and setup still goes on with it.
     */
    @Override
    public void initPlayer(String videoId, String path) {
        if (TextUtils.isEmpty(videoId)) {
            showToast("获取课程失败");
        }
        this.videoId = videoId;
        videoInfo.setHint(videoId);
        // Both saved records are looked up before the SDK starts. A missing video uses id 0.
        chatRecord = roomClient.findByDownloadId(videoInfo.getNodeName());
        ShortVideoEntity video = videoInfo.getVideo();
        long videoID = video == null ? 0 : video.getVideoId();
        albumRecord = chatDao.findByCourseAndVideo(videoInfo.getNodeName(), "" + videoID);
        // The hint was just set to videoId, so the SDK is initialised with that id.
        sdk.init(videoContainer, whiteboardContainer, videoInfo.getHint(), true);//初始化SDK
        sdk.setIsPlayOffline(path, true);
        sdk.setPlaybackListener(this);
        sdk.setHtDispatchChatMessageListener(this);
        sdk.setHtDispatchNoticeListener(this);
        sdk.setHtDispatchRollAnnounceListener(this);
        sdk.setOnVideoChangeListener(this);
        sdk.setOnVideoStatusChangeListener(this);
        sdk.setOnErrorListener(this);
        PlaybackDataManage.getInstance().setChatListener(this);
        // The chat list is copied before auto-scroll starts, so scroll indexes match this list.
        chatList.addAll(PlaybackDataManage.getInstance().getChatList());
        PlaybackDataManage.getInstance().startAutoScroll(this, PlaybackDataManage.DataType.CHAT);
        // Set before onResume so that sdk.onResume runs and the progress timer starts.
        playbackActive = true;
        onResume();
    }

    @Override
    public void showVideo() {
        if (sdk != null && playbackActive && videoId != null) {
            sdk.showVideo();
        }
    }

    /**
     * The saved position is in milliseconds, which is what seekTo expects. Nothing happens when no
     * record exists.
     */
    @Override
    public void seekToLastWatched() {
        ShortVideoEntity video = videoInfo.getVideo();
        long videoID = video == null ? 0 : video.getVideoId();
        VideoPlayDataEntity playData = chatDao.findByCourseAndVideo(videoInfo.getNodeName(), "" + videoID);
        if (playData != null) {
            seekTo(playData.getPlayPosition());
            ToastUtils.show(context, "\u5df2\u2f83\u52a8\u8df3\u8f6c\u2f84\u4e0a\u6b21\u89c2\u770b\u4f4d\u7f6e");
        }
    }

    /**
     * The SDK swaps the two views it was given in initPlayer.
     */
    @Override
    public void exchangeVideoAndWhiteboard(ViewGroup videoContainer, ViewGroup whiteboardContainer) {
        if (sdk != null && playbackActive) {
            sdk.exchangeVideoAndWhiteboard();
        }
    }

    /**
     * Asks the SDK for network choices and uses the operators of the first CDN only. An index past
     * the end falls back to operator 0, and an empty or missing list, or a failed request, shows a
     * failure toast.
     */
    @Override
    public void switchNetwork(int index) {
        if (sdk == null) {
            return;
        }
        sdk.getNetworkList(new OnGetNetworkChoicesCallback() {
            @Override
            public void onGetChoicesSuccess(NetWorkEntity netWorkEntity) {
                ArrayList<CDNItem> cdnlist = netWorkEntity.getCdnItems();
                if (cdnlist != null && cdnlist.size() > 0) {
                    CDNItem cdn = cdnlist.get(0);
                    ArrayList<NetItem> operators = cdn.getOperators();
                    if (operators != null && operators.size() > 0) {
                        if (operators.size() > index) {
                            sdk.setNetwork(index, operators.get(index), networkCallback);
                        } else {
                            sdk.setNetwork(0, operators.get(0), networkCallback);
                        }
                    } else {
                        showToast("切换失败");
                    }
                } else {
                    showToast("切换失败");
                }
            }

            @Override
            public void onGetChoicesError(String s) {
                showToast("切换失败");
            }
        });
    }

    /**
     * Hides the video only once the SDK is active with a video loaded.
     */
    @Override
    public void hideVideo() {
        if (sdk != null && playbackActive && videoId != null) {
            sdk.hideVideo();
        }
    }
}
