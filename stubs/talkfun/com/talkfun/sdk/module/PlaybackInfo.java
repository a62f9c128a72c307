// Stand-in for the TalkFun replay SDK: facts about the open replay.
package com.talkfun.sdk.module;

/**
 * The open replay is a single video (no album); its duration is known only for a downloaded
 * replay, and is "0" otherwise.
 */
public class PlaybackInfo {
    private static final PlaybackInfo instance = new PlaybackInfo();

    private volatile int durationSeconds;

    private PlaybackInfo() {
    }

    public static PlaybackInfo getInstance() {
        return instance;
    }

    /**
     * Duration in seconds, as text.
     */
    public String getDuration() {
        return String.valueOf(durationSeconds);
    }

    public void setDuration(int seconds) {
        durationSeconds = Math.max(0, seconds);
    }

    public boolean isAlbum() {
        return false;
    }

    public int getCurrentAlbumIndex() {
        return 0;
    }
}
