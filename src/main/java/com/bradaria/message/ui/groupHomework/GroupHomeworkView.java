/*
 * Lists the callbacks the group homework screen implements: results of the first and further
 * pages, end of refresh, footer states, no-data and no-network layouts, and item taps from the
 * adapter.
 */
package com.bradaria.message.ui.groupHomework;

import com.bradaria.message.entity.GroupHomeworkNewEntity;

import java.util.List;

public interface GroupHomeworkView {
    void onHomeworkLoaded(List<GroupHomeworkNewEntity> entities);

    void onRefreshFinished();

    void onMoreHomeworkLoaded(List<GroupHomeworkNewEntity> entities);

    void showNoMoreData();

    void showNoNetwork();

    void onHomeworkClick(GroupHomeworkNewEntity entity, int position);

    void showLoadingFooter();

    void showNoData();
}
