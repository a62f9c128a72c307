/*
 * Callbacks the presenter uses to switch among list, empty and offline states, replace or append
 * notifications, and show or hide the paging footer.
 */
package com.bradaria.message.ui.activity.notifylist;

import android.content.Context;

import com.bradaria.core.greendao.entity.TeacherNotify;
import com.bradaria.core.ui.base.BaseView;

import java.util.List;

public interface NotifyListView extends BaseView {
    void showNoNetwork(boolean isInitialState);

    void showNoData();

    void showList();

    void setNotifies(List<TeacherNotify> readables);

    void appendNotifies(List<TeacherNotify> readables);

    void showLoadFinished();

    void showLoadingMore();

    Context getContext();

    void hideFooter();
}
