package com.bradaria.message.logic.module.mention.callback;

import com.bradaria.message.group.mention.callback.MentionIdCallback;
import com.bradaria.message.logic.common.NotifyListener;

/**
 * Told when the user is @-mentioned in a group.
 */
public interface MentionListener extends NotifyListener, MentionIdCallback {
}
