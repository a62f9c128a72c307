/*
 * Pages through a group's file history. Each call to loadFiles sends a signed request with the
 * group, the current cursor and the user, then reports the result to GroupFileView. The cursor
 * starts at 0 and moves to the count of the last record on each page. Paging stops when a reply is
 * empty or shorter than the previous page, or on a null reply, until the activity resets the
 * cursor, page size and finished flag. Every reply and every error first clears the refresh
 * spinner and footer, and then chooses which footer or view to show.
 */
package com.bradaria.message.ui.groupfile;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.FormResultCallback;
import com.bradaria.core.greendao.entity.GiftRecordList;
import com.bradaria.core.utils.EventTracker;
import com.bradaria.core.utils.ToastUtils;
import com.bradaria.message.chat.util.MessageApi;
import com.bradaria.message.im.manager.SimpleImManager;

import java.util.List;

import okhttp3.Call;

public class GroupFilePresenterImpl implements GroupFilePresenter {
    private GroupFileView view;
    private boolean loadFinished;
    /**
     * messageId is the paging cursor, where 0 means the first page; pageSize is the size of the
     * previous page and is used to detect the final page.
     */
    private int messageId, pageSize;

    public GroupFilePresenterImpl(GroupFileView view) {
        this.view = view;
    }

    @Override
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public void loadFiles(final long groupId) {
        // Once finished, calls do nothing until setLoadFinished(false) is called.
        if (loadFinished) return;
        if (messageId == 0) {
            // A first page is tracked as a pull-down and later pages as a scroll-up; the group id
            // is narrowed to int for the tracker.
            EventTracker.trackEvent(view.getContext(), "dropdown", "groupfilepage", (int) groupId);
        } else {
            EventTracker.trackEvent(view.getContext(), "upglide", "groupfilepage", (int) groupId);
        }

        RequestBuilder builder = MessageApi.newSignedRequest(
                UrlConfig.getInfoUrl() + "get_group_file_history");
        builder.addParam("group_id", groupId);
        builder.addIntParam("message_id", messageId);
        builder.addIntParam("member_id", SimpleImManager.getInstance().getImUserId());
        builder.build().execute(new FormResultCallback<GiftRecordList>() {
            @Override
            public void onResponse(GiftRecordList response, int id) {
                // The spinner and footer are cleared before any branch, so each branch below only
                // needs to show its own end state.
                view.onLoadComplete();
                view.hideFooter();
                view.hideNetworkError();
                // With no reply, a first page shows the empty view and a later page shows the
                // end-of-data footer.
                if (response == null) {
                    loadFinished = true;
                    if (messageId == 0) {
                        view.showEmptyView();
                    } else {
                        view.showNoMoreFooter();
                    }
                    return;
                }

                List<GiftRecordList.GiftRecord> records = response.getRecords();
                if (records == null || records.size() == 0) {
                    loadFinished = true;
                    if (messageId == 0) {
                        view.showEmptyView();
                    } else {
                        view.showNoMoreFooter();
                    }
                    return;
                }

                // The next request continues from the count of the last record in this page.
                messageId = records.get(records.size() - 1).getCount();
                // For example, if pages of 20 and then 7 arrive, 7 < 20 ends paging. The first
                // page is compared with 0 and so never ends paging this way.
                if (records.size() < pageSize) {
                    loadFinished = true;
                    view.showNoMoreFooter();
                } else {
                    view.showLoadingFooter();
                }
                // The stored size becomes this page's size, so each page is compared with the one
                // before it.
                pageSize = records.size();
                view.hideEmptyView();
                view.showFiles(records);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The toast is shown only for a first page, but the network error view is shown
                // for any page. The cursor is left unchanged, so a retry requests the same page.
                if (messageId == 0) {
                    ToastUtils.showShort(view.getContext(), "似乎与互联网断开");
                }
                view.onLoadComplete();
                view.hideFooter();
                view.showNetworkError();
            }
        });
    }

    @Override
    public void setMessageId(int messageId) {
        this.messageId = messageId;
    }

    @Override
    public void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }
}
