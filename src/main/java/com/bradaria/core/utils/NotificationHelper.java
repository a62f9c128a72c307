package com.bradaria.core.utils;

import android.content.Context;

import com.bradaria.core.api.FeedbackApi;

/**
 * Reports failures the user cannot fix (a broken download) to the feedback service, so they can
 * be looked into.
 */
public final class NotificationHelper {

    private NotificationHelper() {
    }

    /**
     * @param user     who saw the failure
     * @param type     the feedback type (3: download)
     * @param id       the course or bundle id
     * @param title    a short title, e.g. "Android下载文件失败"
     * @param detail   what failed
     * @param fileName the file
     * @param path     its address or local path
     * @param level    the severity
     */
    public static void send(Context context, String user, int type, int id, String title, String detail,
                            String fileName, String path, int level) {
        if (context == null) {
            return;
        }
        String message = title + " | user=" + user + " | id=" + id + " | " + detail
                + " | file=" + fileName + " | path=" + path + " | level=" + level;
        FeedbackApi.submitFeedback(context, String.valueOf(type), message);
    }

    public static void reportFailure(Context context, String user, int type, int id, String title, String detail,
                                     String fileName, String path, int level) {
        send(context, user, type, id, title, detail, fileName, path, level);
    }

    public static void showNotification(Context context, String user, int type, int id, String title, String detail,
                                        String fileName, String path, int level) {
        send(context, user, type, id, title, detail, fileName, path, level);
    }
}
