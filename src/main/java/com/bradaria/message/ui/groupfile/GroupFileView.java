/*
 * Callbacks the file presenter uses to update footers, empty and network-error states and the
 * list, and to get a Context for tracking and toasts.
 */
package com.bradaria.message.ui.groupfile;

import android.content.Context;

import com.bradaria.core.greendao.entity.GiftRecordList;

import java.util.List;

public interface GroupFileView {
    void showLoadingFooter();

    void showNoMoreFooter();

    void showFiles(List<GiftRecordList.GiftRecord> files);

    void showEmptyView();

    void hideEmptyView();

    Context getContext();

    void onLoadComplete();

    void hideFooter();

    void showNetworkError();

    void hideNetworkError();
}
