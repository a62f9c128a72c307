// Stand-in for the live and replay video SDK: playback statistics reporting.
package com.melsanor.melsanor_live_sdk.report;

import com.melsanor.melsanor_live_sdk.utils.LogUtils;

/**
 * Room and page are shared by all clients (static); reports are written to the log, as the
 * stand-in has no statistics server.
 */
public class Reporter {
    public static volatile boolean liveEnded;
    private static long roomId;
    private static int userId;
    private static boolean live;
    private static int coursewareId;
    private static int pageId;

    public static synchronized void setRoomInfo(long newRoomId, int newUserId, boolean isLive) {
        roomId = newRoomId;
        userId = newUserId;
        live = isLive;
    }

    public static synchronized void setPage(int newCoursewareId, int newPageId) {
        coursewareId = newCoursewareId;
        pageId = newPageId;
    }

    public static synchronized void reset() {
        liveEnded = false;
        roomId = 0;
        userId = 0;
        live = false;
        coursewareId = 0;
        pageId = 0;
    }

    public void report(int type, String url, long during, String extra, int code) {
        synchronized (Reporter.class) {
            LogUtils.log("report type=" + type + " room=" + roomId + " user=" + userId + " live=" + live
                    + " courseware=" + coursewareId + " page=" + pageId + " url=" + url
                    + " during=" + during + " extra=" + extra + " code=" + code);
        }
    }
}
