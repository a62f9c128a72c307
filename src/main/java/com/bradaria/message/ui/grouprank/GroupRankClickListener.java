/*
 * Callbacks for taps on a ranked user or a praise button; isFromHeader marks taps that come from
 * the header view.
 */
package com.bradaria.message.ui.grouprank;

import com.bradaria.message.entity.GroupRankEntity;

public interface GroupRankClickListener {
    void onUserClick(int userId);

    void onPraiseClick(GroupRankEntity rankItem, boolean isFromHeader);
}
