package com.bradaria.bbs.user.profile;

import com.bradaria.core.greendao.entity.MyDynamicEntity;

import java.util.List;

/**
 * Display operations QuestionListPresenterImpl calls for the question list: loading, errors, the
 * empty state, and appending or replacing pages.
 */
public interface QuestionListView {
    void showLoadMore();

    void showNoMoreData();

    void appendList(List<MyDynamicEntity> data);

    void showRefreshedList(List<MyDynamicEntity> data);

    void setRefreshing(boolean refresh);

    void showLoading();

    void showLoadError();

    void showEmptyView();
}
