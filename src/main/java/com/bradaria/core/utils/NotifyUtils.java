package com.bradaria.core.utils;

import com.bradaria.app.DaoSession;
import com.bradaria.core.greendao.dao.NotifyEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Notice lists: the cached copy in the database and the display order.
 */
public final class NotifyUtils {

    private NotifyUtils() {
    }

    /** The notices stored at the last load, newest first; empty when there is no cache. */
    public static List<NotifyEntity> readCachedNotifications(DaoSession session) {
        if (session == null) {
            return new ArrayList<>();
        }
        return arrangeNotifications(session.loadAll(NotifyEntity.class));
    }

    /** Newest first (by time). */
    public static List<NotifyEntity> arrangeNotifications(List<NotifyEntity> notifies) {
        List<NotifyEntity> list = notifies == null ? new ArrayList<>() : new ArrayList<>(notifies);
        Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
        return list;
    }
}
