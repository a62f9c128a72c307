/*
 * Display contract for one notification row. It adds highlight, badge, avatar, title, text, date
 * and link accessors to Readable, and MessageEntity2 implements it.
 */
package com.bradaria.core.greendao.entity;

public interface NotifyMessage extends Readable {

    boolean isHighlighted();

    String getDisplayTitle();

    String getTimeText();

    String getAvatarUrl();

    int getBadgeResId();

    boolean hasAvatar();

    String getContentText();

    String getDateText();

    boolean hasTargetUrl();

    String getMessageText();

    String getTargetUrl();
}
