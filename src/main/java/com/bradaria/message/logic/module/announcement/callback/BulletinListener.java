package com.bradaria.message.logic.module.announcement.callback;

import com.bradaria.message.group.bulletin.callback.BulletinAddCallback;
import com.bradaria.message.logic.common.NotifyListener;

/**
 * Told when a group bulletin is published.
 */
public interface BulletinListener extends NotifyListener, BulletinAddCallback {
}
