/*
 * Every callback has an empty default body, so a listener overrides only the events it shows and
 * ignores the rest. The player screen registers one through presenter.addListener and overrides
 * only onStateChanged, onTitleChanged and onChatAdded. Nothing here is called on its own; each
 * event arrives only when an engine reports it.
 */
package com.bradaria.course.ui.video.newVideo;

import com.bradaria.core.greendao.entity.GenseeChatEntity;
import com.bradaria.course.entity.UserGiftEntity;
import com.talkfun.sdk.module.ChapterEntity;

import java.util.List;

/**
 * Told by a LiveChatPresenter of what its engine reports: play state, progress, chat and gifts.
 * A screen overrides what it shows.
 */
public interface ChatListener {
    default void onPageChanged(int id) {
    }

    default void onOnlineCountChanged(int count) {
    }

    default void onMuteChanged(boolean mute) {
    }

    default void onVolumeChanged(int volume) {
    }

    default void onTitleChanged(String title) {
    }

    default void onPlayStart() {
    }

    default void onPlayStop() {
    }

    default void onPlayPause() {
    }

    default void onPlayResume() {
    }

    default void onReplay() {
    }

    default void onUserJoined(long hashCode, String nickname) {
    }

    default void onFullscreenChanged(boolean fullscreen) {
    }

    default void onChatEnabled(boolean enabled) {
    }

    default void onRefresh() {
    }

    default void onChaptersLoaded(List<ChapterEntity> chapters) {
    }

    default void onPlayEnd() {
    }

    default void onLoadingChanged(boolean loading) {
    }

    default void onMessageSent(String msg) {
    }

    default void onSizeChanged(int width, int height) {
    }

    default void onMessageReceived(String name, long time, boolean toMaster, boolean type) {
    }

    /**
     * The player screen shows its live label only for code 1 and its replay label for any other
     * code, whatever status holds. TalkfunLivePresenter passes (true, 1) when its room has
     * initialised.
     */
    default void onStateChanged(boolean status, int code) {
    }

    default void onVisibilityChanged(boolean showChat) {
    }

    /**
     * The player screen appends each entity's message to its chat text, one message per line.
     */
    default void onChatAdded(GenseeChatEntity genseeChatEntity) {
    }

    default void onChatListAdded(List<GenseeChatEntity> list) {
    }

    default void onGiftReceived(UserGiftEntity giftEntity) {
    }

    default void onGiftSent(String userId, String userTag, int giftNumber, String giftName) {
    }

    default void onUserLeft(long userLong, String userName) {
    }
}
