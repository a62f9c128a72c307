// Stand-in for the TalkFun replay SDK: chat, chapters and album of the open replay.
package com.talkfun.sdk.data;

import android.os.Handler;
import android.os.Looper;

import com.talkfun.sdk.event.AutoScrollListener;
import com.talkfun.sdk.event.HtDispatchPlaybackMsgListener;
import com.talkfun.sdk.module.AlbumItemEntity;
import com.talkfun.sdk.module.ChapterEntity;
import com.talkfun.sdk.module.ChatEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stand-in replay carries no chat and no chapters: the lists are empty and the listeners are
 * told, on the main thread, that the (empty) data has arrived.
 */
public class PlaybackDataManage {
    private static final PlaybackDataManage instance = new PlaybackDataManage();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<ChatEntity> chatList = new ArrayList<>();
    private final List<ChapterEntity> chapterList = new ArrayList<>();
    private final List<AlbumItemEntity> albumList = new ArrayList<>();
    private AutoScrollListener autoScrollListener;
    private DataType autoScrollType;

    public enum DataType {
        CHAT,
        QUESTION,
        NOTICE
    }

    private PlaybackDataManage() {
    }

    public static PlaybackDataManage getInstance() {
        return instance;
    }

    public List<ChatEntity> getChatList() {
        return new ArrayList<>(chatList);
    }

    public List<ChapterEntity> getChapterList() {
        return new ArrayList<>(chapterList);
    }

    public List<AlbumItemEntity> getAlbumList() {
        return new ArrayList<>(albumList);
    }

    public void setChatListener(HtDispatchPlaybackMsgListener listener) {
        deliver(listener, chatList.size());
    }

    public void setChapterListener(HtDispatchPlaybackMsgListener listener) {
        deliver(listener, chapterList.size());
    }

    /**
     * Scrolls the listener to the item matching the playback time; with no items nothing is
     * scrolled.
     */
    public void startAutoScroll(AutoScrollListener listener, DataType type) {
        autoScrollListener = listener;
        autoScrollType = type;
    }

    private void deliver(final HtDispatchPlaybackMsgListener listener, final int count) {
        if (listener == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.getPlaybackMsgSuccess(count);
            }
        });
    }
}
