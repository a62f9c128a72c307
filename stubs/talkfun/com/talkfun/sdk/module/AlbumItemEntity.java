// Stand-in for the TalkFun replay SDK: one item of a replay album.
package com.talkfun.sdk.module;

public class AlbumItemEntity {
    private final String token;
    private final int duration;

    public AlbumItemEntity(String token, int duration) {
        this.token = token;
        this.duration = duration;
    }

    public String getToken() {
        return token;
    }

    /**
     * Seconds.
     */
    public int getDuration() {
        return duration;
    }
}
