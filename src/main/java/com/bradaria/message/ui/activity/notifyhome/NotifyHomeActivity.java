/*
 * Lists the notification summary in one RecyclerView: on create the presenter is asked for the
 * channels and the first page of replies, and answers through the NotifyHomeView methods, which
 * replace or append the adapter's data and redraw the whole list. Paging is gated by canLoadMore:
 * showLoadMore opens it, and the scroll listener closes it before asking for the next page, so one
 * page is pending at a time. stopRefresh and showNetworkError do nothing here.
 */
package com.bradaria.message.ui.activity.notifyhome;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bradaria.core.greendao.dao.NotifyEntity;
import com.bradaria.core.greendao.entity.MessageEntity2;
import com.bradaria.core.ui.base.BaseActivity;
import com.bradaria.message.R;

import java.util.List;

/**
 * The notification summary that Navigator.openNotifications opens: the three notice channels,
 * then the replies and mentions, loading more as the list reaches its end.
 */
@Route(path = "/message/NotifyHomeActivity")
public class NotifyHomeActivity extends BaseActivity implements NotifyHomeView {

    private NotifyHomeAdapter adapter;
    private NotifyHomePresenter presenter;
    /**
     * Starts false; no paging happens until the presenter calls showLoadMore.
     */
    private boolean canLoadMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_notify_home);
        super.onCreate(savedInstanceState);
        setToolbarTitle("消息");
        RecyclerView list = findViewById(R.id.notify_home_list);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        list.setLayoutManager(layoutManager);
        adapter = new NotifyHomeAdapter(this);
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: with 12 items, the request fires once the last visible position reaches
                // 11; clearing the flag first stops later scroll events from requesting the same
                // page again.
                if (canLoadMore && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    canLoadMore = false;
                    presenter.loadMoreReplies(null);
                }
            }
        });
        presenter = new NotifyHomePresenterImpl(this);
        // Both requests start together; either answer may arrive first.
        presenter.loadNotifications(true);
        presenter.refreshReplies();
    }

    @Override
    public void stopRefresh() {
    }

    @Override
    public void showReplies(List<MessageEntity2> replies, int atCount) {
        adapter.setInteractList(replies, atCount);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showLoadMore() {
        canLoadMore = true;
    }

    @Override
    public void hideLoadMore() {
        canLoadMore = false;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showNotifications(List<NotifyEntity> notifications) {
        adapter.setNotifyList(notifications);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void appendReplies(List<MessageEntity2> list) {
        adapter.appendInteractList(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNetworkError() {
    }
}
