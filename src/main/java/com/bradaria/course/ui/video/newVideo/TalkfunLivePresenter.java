/*
 * Drives the Talkfun SDK singleton for a live room. initPlayer hands the SDK the node's player and
 * board containers with the token, registers this object for playback and chat events, and marks
 * the room joined. An init success enables chat and reports state (true, 1); a failure shows a
 * toast and reports the message as a title. Incoming chat is converted and passed on. Lifecycle
 * forwards and the view swap reach the SDK only after initPlayer has run.
 */
package com.bradaria.course.ui.video.newVideo;

import android.content.Context;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.bradaria.core.greendao.entity.GenseeChatEntity;
import com.bradaria.course.entity.StudyNodeItemEntity;
import com.talkfun.sdk.HtSdk;
import com.talkfun.sdk.event.HtDispatchChatMessageListener;
import com.talkfun.sdk.event.PlaybackListener;
import com.talkfun.sdk.module.ChatEntity;

/**
 * The Talkfun live room: joins it with the room's access token and passes its chat on. A live
 * class has no position, so seeking and speed do nothing.
 */
public class TalkfunLivePresenter extends LiveChatPresenter implements PlaybackListener, HtDispatchChatMessageListener {

    private final HtSdk sdk = HtSdk.getInstance();
    /**
     * Set by initPlayer and never cleared, so onDestroy releases the SDK only when a room was
     * opened.
     */
    private boolean joined;

    public TalkfunLivePresenter(Context context, StudyNodeItemEntity videoInfo) {
        super(context, videoInfo);
    }

    @Override
    public void initPlayer(String token, String path) {
        // The token is also kept as the node's hint.
        videoInfo.setHint(token);
        sdk.init((ViewGroup) videoInfo.getTitleView(), (ViewGroup) videoInfo.getActionView(), token, false);
        sdk.setPlaybackListener(this);
        sdk.setHtDispatchChatMessageListener(this);
        joined = true;
    }

    @Override
    public void initSuccess() {
        notifyChatEnabled(true);
        notifyStateChanged(true, 1);
    }

    @Override
    public void onInitFail(String message) {
        showToast("初始化失败请重进");
        notifyTitleChanged(message);
    }

    @Override
    public void onPlaybackMessage(String eventType, String jsonData) {
    }

    @Override
    public void receiveChatMessage(ChatEntity chatEntity) {
        // A message that toChatEntity turns into null is dropped.
        GenseeChatEntity entity = toChatEntity(chatEntity);
        if (entity != null) {
            notifyChatAdded(entity);
        }
    }

    @Override
    public void setFragmentManager(FragmentManager fragmentManager) {
    }

    @Override
    public void play() {
        // Play and pause also open and close the chat, in step with the video.
        sdk.playbackResumeVideo();
        notifyChatEnabled(true);
    }

    @Override
    public void pause() {
        sdk.playbackPauseVideo();
        notifyChatEnabled(false);
    }

    @Override
    public void seekTo(int positionMs) {
    }

    @Override
    public void setPlaybackSpeed(int index) {
    }

    @Override
    public void seekToLastWatched() {
    }

    /**
     * The two containers are not used; the SDK swaps the views it got at init.
     */
    @Override
    public void exchangeVideoAndWhiteboard(ViewGroup videoContainer, ViewGroup whiteboardContainer) {
        if (joined) {
            sdk.exchangeVideoAndWhiteboard();
        }
    }

    @Override
    public void onPause() {
        if (joined) {
            sdk.onPause();
        }
    }

    @Override
    public void onResume() {
        if (joined) {
            sdk.onResume();
        }
    }

    @Override
    public void onStop() {
        if (joined) {
            sdk.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (joined) {
            sdk.release();
        }
    }
}
