// Stand-in for the TalkFun replay SDK: state of one replay download.
package com.talkfun.sdk.offline.mode;

/**
 * States: 0 added, 1 downloading, 2 paused, 3 waiting, 4 failed, 5 finished. Sizes in bytes,
 * duration in seconds.
 */
public class DownloadInfoMode {
    public static final int STATE_ADDED = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_WAITING = 3;
    public static final int STATE_FAILED = 4;
    public static final int STATE_FINISHED = 5;

    public String id;
    public volatile int state;
    public volatile long totalSize;
    public volatile long finishSize;
    public volatile int duration;
    public volatile String filePath;

    public DownloadInfoMode(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getFinish() {
        return finishSize;
    }

    public int getDuration() {
        return duration;
    }
}
