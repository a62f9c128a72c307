/*
 * Loads pages of group chart history for a view: each call sends a signed request with the group,
 * a caller-supplied message cursor and the current user, then turns the reply into empty,
 * first-page, appended or end-of-data states on GroupDataView. A cursor of 0 means a fresh first
 * page and reopens loading. Later pages are compared with the size of the first page to decide
 * when loading stops. Errors on the first page show a network error, while errors on later pages
 * only reset the loading indicator.
 */
package com.bradaria.message.ui.groupdata;

import com.bradaria.core.api.UrlConfig;
import com.bradaria.core.api.http.RequestBuilder;
import com.bradaria.core.api.http.callback.FormResultCallback;
import com.bradaria.core.utils.CollectionUtils;
import com.bradaria.message.chat.util.MessageApi;
import com.bradaria.message.entity.GroupDataEntity;
import com.bradaria.message.entity.MessageWrapper;
import com.bradaria.message.im.manager.SimpleImManager;

import okhttp3.Call;

public class GroupChartsPresenterImpl implements GroupDataPresenter{

    private GroupDataView view;
    /**
     * Once set, every later non-first-page call returns without a request; only a call with
     * messageId 0 clears it.
     */
    private boolean loadFinished = false;
    /**
     * Size of the first page only; later pages are all compared with this value and never
     * overwrite it.
     */
    private int lastCount;

    public GroupChartsPresenterImpl(GroupDataView view) {
        this.view = view;
    }

    @Override
    public void loadPage(int groupId, final long messageId) {
        // A cursor of 0 restarts paging, so a reload after reaching the end still runs.
        if (messageId == 0) {
            loadFinished = false;
        }

        if (loadFinished) {
            return;
        }

        RequestBuilder builder = MessageApi.newSignedRequest(
                UrlConfig.getInfoUrl() + "get_group_charts_history");
        builder.addIntParam("group_id", groupId);
        builder.addParam("message_id", messageId);
        builder.addIntParam("member_id", SimpleImManager.getInstance().getImUserId());
        // The cast makes the call use the Object overload of addParam for the literal string.
        builder.addParam("rankTypes", (Object) "67|68|69|70|80");
        builder.build().execute(new FormResultCallback<MessageWrapper<GroupDataEntity>>(){
            @Override
            public void onResponse(MessageWrapper<GroupDataEntity> response, int id) {
                // A null reply and an empty list are handled alike: the first page shows the empty
                // state, and later pages show the end-of-data state.
                if (response == null || CollectionUtils.isEmpty(response.getMessageList())) {
                    if (messageId == 0) {
                        view.showEmpty();
                    } else {
                        view.showNoMoreData();
                    }
                    loadFinished = true;
                } else {
                    view.showContent();
                    if (messageId == 0) {
                        lastCount = response.getMessageList().size();
                        view.showFirstPage(response.getMessageList());
                    } else {
                        // For example, with a first page of 20 items, a later page of 20 keeps
                        // loading open, while a page of 12 marks loading finished; those 12 are
                        // still appended below.
                        if (lastCount > response.getMessageList().size()) {
                            loadFinished = true;
                            view.showNoMoreData();
                        }
                        view.appendData(response.getMessageList());
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                // loadFinished is not touched, so the same cursor can be retried.
                if (messageId == 0) {
                    view.showNetworkError();
                } else {
                    view.resetLoading();
                }
            }


        });
    }
}
