// Stand-in for the Gensee replay (VOD) SDK: one replay download.
package com.gensee.download;

public class VodDownLoadEntity {
    private final String downLoadId;
    private volatile int nPercent;
    private volatile long videoSizes;
    volatile int status;
    volatile String fileName;

    public VodDownLoadEntity(String downLoadId) {
        this.downLoadId = downLoadId;
    }

    public String getDownLoadId() {
        return downLoadId;
    }

    /**
     * This stub returns fixed values here, and for the site, user and reserved fields below, where
     * the SDK's entity carries each download's own values.
     */
    public String getNickName() {
        return "";
    }

    public String getConnectSvr() {
        return "";
    }

    public String getSiteId() {
        return "0";
    }

    public String getUserId() {
        return "0";
    }

    public String getUUID() {
        return downLoadId;
    }

    public int getnPercent() {
        return nPercent;
    }

    public void setNPercent(int percent) {
        nPercent = percent;
    }

    public int getnReserved1() {
        return 0;
    }

    public int getnReserved2() {
        return 0;
    }

    public String getsReserved3() {
        return "";
    }

    public String getsReserved4() {
        return "";
    }

    public long getVideoSizes() {
        return videoSizes;
    }

    public void setVideoSizes(long videoSizes) {
        this.videoSizes = videoSizes;
    }
}
