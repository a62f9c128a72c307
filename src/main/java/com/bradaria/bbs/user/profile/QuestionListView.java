package com.bradaria.bbs.user.profile;

import com.bradaria.core.greendao.entity.AlbumRecord;

import java.util.List;

/**
 * Display hooks for a paged list: append or replace, footer states, loading, error and empty.
 */
public interface QuestionListView {
    void showLoadMore();

    void showNoMoreData();

    void appendList(List<AlbumRecord> data);

    void showRefreshedList(List<AlbumRecord> data);

    void setRefreshing(boolean refresh);

    void showLoading();

    void showLoadError();

    void showEmptyView();
}
