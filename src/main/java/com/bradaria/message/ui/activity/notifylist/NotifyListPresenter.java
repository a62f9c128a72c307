/*
 * Loads the first page or the next page of notifications for a category.
 */
package com.bradaria.message.ui.activity.notifylist;

import com.bradaria.core.ui.base.BasePresenter2;

public interface NotifyListPresenter extends BasePresenter2 {
    void loadFirstPage(int category);

    void loadMore(int category);
}
