// Stand-in for the live and replay video SDK: state of one replay download.
package com.melsanor.melsanor_live_sdk.offline;

/**
 * States: 0 added, 1 waiting, 4 downloading, 8 paused, 16 failed, 32 finished. Sizes in bytes,
 * duration in seconds.
 */
public class DownloadInfoMode {
    public static final int STATE_ADDED = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 4;
    public static final int STATE_PAUSED = 8;
    public static final int STATE_FAILED = 16;
    public static final int STATE_FINISHED = 32;

    public final String liveId;
    volatile int state;
    volatile long totalSize;
    volatile long finish;
    volatile int duration;
    volatile String filePath;

    DownloadInfoMode(String liveId) {
        this.liveId = liveId;
    }

    public int getState() {
        return state;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public long getFinish() {
        return finish;
    }

    public int getDuration() {
        return duration;
    }

    /**
     * Where the downloaded replay is kept.
     */
    public String getFilePath() {
        return filePath;
    }
}
