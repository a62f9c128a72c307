/*
 * Defines what the presenter needs from the ranking screen: the header, replacing and appending
 * items, the footer and completion flag, the title, and the loading and empty states. It also
 * supplies the context and the current user id used in requests.
 */
package com.bradaria.message.ui.grouprank;

import android.content.Context;

import com.bradaria.message.entity.GroupRankEntity;

import java.util.List;

public interface GroupRankView {
    void showHeader(String topName, String topDate, int order, GroupRankEntity rankValues);
    //显示排行榜数据
    void showRankItems(List<GroupRankEntity> dataList);
    void appendRankItems(List<GroupRankEntity> dataList);
    //显示加载脚
    void showFooter(int stringResId);

    void setLoadComplete(boolean isLoadComplete);

    void setTitle(String title);

    void showLoading();
    void hideLoading();
    void showEmpty();

    Context getContext();
    int getUserId();
}
