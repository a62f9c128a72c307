/*
 * Loads a user's question list page by page into QuestionListView through
 * QuestionRemoteDataSource, whose page cursor decides which page each request asks for.
 * refreshList resets that cursor and replaces the list, while loadMore appends the next page. Both
 * skip an empty page by calling loadMore again. After detach, every callback does nothing.
 */
package com.bradaria.bbs.user.profile;

import android.content.Context;

import com.bradaria.core.greendao.entity.MyDynamicEntity;

import java.util.List;

public class QuestionListPresenterImpl implements QuestionListPresenter {
    private QuestionListView view;
    private QuestionDataSource dataSource;

    public QuestionListPresenterImpl(Context context, QuestionListView view) {
        this.view = view;
        this.dataSource = new QuestionRemoteDataSource(context);
    }

    @Override
    public void loadMore(final int userId, final int schoolMark) {
        // The view is used without a null check, so this call must come before detach.
        view.showLoading();
        dataSource.loadQuestionList(userId, schoolMark, new ListCallback<List<MyDynamicEntity>>() {
            @Override
            public void onLoaded(List<MyDynamicEntity> data, boolean hasMore) {
                if (view == null) return;
                if (data.size() != 0) {
                    view.appendList(data);
                    if (hasMore)
                        view.showLoadMore();
                    else
                        view.showNoMoreData();
                } else {
                    // An empty page with the flag false (pageIndex below pageCount) is requested
                    // again straight away. The cursor has already moved on, so this fetches the
                    // following page. Example: an empty reply with pageIndex 2 of 5 sets the
                    // cursor to 3, and this call asks for page 3.
                    if (!hasMore) {
                        loadMore(userId, schoolMark);
                    } else {
                        view.showLoadMore();
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                if (view != null) {
                    view.setRefreshing(false);
                    view.showLoadError();
                }
            }
        });
    }

    @Override
    public void detach() {
        view = null;
    }

    @Override
    public void refreshList(final int userId, final int schoolMark) {
        view.showLoading();
        // The cursor is reset before the request so that it asks for page 1.
        dataSource.resetPage();
        dataSource.loadQuestionList(userId, schoolMark, new ListCallback<List<MyDynamicEntity>>() {
            @Override
            public void onLoaded(List<MyDynamicEntity> data, boolean hasMore) {
                if (view == null)
                    return;
                // The flag is true when pageIndex has reached pageCount, so an empty first page
                // that is also the last page shows the empty view.
                if (data.size() == 0 && hasMore) {
                    view.showEmptyView();
                } else if (data.size() != 0) {
                    view.showRefreshedList(data);
                    if (!hasMore) {
                        view.showNoMoreData();
                    } else {
                        view.showLoadMore();
                    }
                } else {
                    // An empty page with more pages remaining falls through to loadMore, which
                    // asks for the next page because the cursor has already advanced.
                    loadMore(userId, schoolMark);
                }
            }

            @Override
            public void onError(Exception e) {
                if (view != null) {
                    view.setRefreshing(true);
                    view.showLoadError();
                }
            }
        });
    }

    @Override
    public void praiseAnswer(int userId, int schoolMark, final DataCallback<Integer> callback) {
        dataSource.praiseAnswer(userId, schoolMark, new DataCallback<Integer>() {
            @Override
            public void onSuccess(Integer data) {
                // The result reaches the caller only while a view is attached; after detach it is
                // dropped.
                if (view != null) callback.onSuccess(data);
            }

            @Override
            public void onError(Exception e) {
                if (view != null) callback.onError(e);
            }
        });
    }
}
