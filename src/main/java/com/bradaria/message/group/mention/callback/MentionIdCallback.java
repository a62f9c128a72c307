/*
 * Listener contract that MentionPresenter calls with the id of the group whose mention state
 * changed.
 */
package com.bradaria.message.group.mention.callback;

import com.bradaria.message.chat.util.StoreMarker;

public interface MentionIdCallback extends StoreMarker {
    void onMentionChanged(int groupId);
}
