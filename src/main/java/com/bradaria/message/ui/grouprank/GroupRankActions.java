/*
 * Declares what a ranking screen can ask of its presenter: set the title, load the first or
 * following pages, and send a praise change.
 */
package com.bradaria.message.ui.grouprank;

import com.bradaria.message.entity.GroupDataEntity;

public interface GroupRankActions {
    //显示标题
    void showTitle(String title);
    //加载第一页
    void loadFirstPage(GroupDataEntity data, int groupId, int pageSize, boolean isSelected);
    //加载下页
    void loadNextPage(GroupDataEntity data, int groupId, int pageSize, boolean isSelected);
    //点赞功能
    void givePraise(int userId, int isPraise);



}
