// Stand-in for the live and replay video SDK: choice among replay addresses.
package com.melsanor.melsanor_live_sdk.utils;

import com.melsanor.melsanor_live_sdk.websocket.packet.roomclient.PlaybackUrlInfo;

public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The first address that is not empty, else the first one; null for no addresses.
     */
    public static PlaybackUrlInfo selectPlaybackUrl(PlaybackUrlInfo[] infos) {
        if (infos == null || infos.length == 0) {
            return null;
        }
        for (PlaybackUrlInfo info : infos) {
            if (info != null && info.getsUrl() != null && !info.getsUrl().isEmpty()) {
                return info;
            }
        }
        return infos[0];
    }
}
