// Stand-in for the live and replay video SDK: address of a replay's audio.
package com.melsanor.melsanor_live_sdk.offline.entity;

public class AudioInfo {
    private String url;

    public AudioInfo() {
    }

    public AudioInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
