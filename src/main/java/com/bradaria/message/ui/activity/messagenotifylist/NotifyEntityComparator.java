package com.bradaria.message.ui.activity.messagenotifylist;

import com.bradaria.core.greendao.dao.NotifyEntity;

import java.util.Comparator;

/**
 * 有未读数的通知排在前面，null 排在最后；
 * 都有未读数时按时间倒序，时间相同再按类型排序；
 * 都没有未读数时按类型排序：类型 6 最前，其次是类型 3。
 */
public class NotifyEntityComparator implements Comparator<NotifyEntity> {
    private int compareByTime(NotifyEntity o1, NotifyEntity o2) {
        // Times are compared with > and < rather than by subtraction, so large values cannot
        // overflow.
        if (o1.getTime() > o2.getTime()) {
            return -1;
        } else if (o1.getTime() < o2.getTime()) {
            return 1;
        } else {
            return compareByType(o1, o2);
        }
    }

    /**
     * Type 6 comes first, then type 3. Any two other types compare as 0.
     */
    private int compareByType(NotifyEntity o1, NotifyEntity o2) {
        if (o1.getType2() == 6) {
            return -1;
        }
        if (o2.getType2() == 6) {
            return 1;
        }

        if (o1.getType2() == 3) {
            return -1;
        }
        if (o2.getType2() == 3) {
            return 1;
        }
        return 0;
    }

    @Override
    public int compare(NotifyEntity o1, NotifyEntity o2) {
        if (o1 == null && o2 == null) {
            return 0;
        }
        if (o1 == null) {
            return 1;
        }
        if (o2 == null) {
            return -1;
        }

        // A total count of zero or below counts as having no unread messages.
        if (o1.getTotalCount() > 0 && o2.getTotalCount() > 0) {
            return compareByTime(o1, o2);
        } else if (o1.getTotalCount() > 0) {
            return -1;
        } else if (o2.getTotalCount() > 0) {
            return 1;
        } else {
            return compareByType(o1, o2);
        }
    }
}
