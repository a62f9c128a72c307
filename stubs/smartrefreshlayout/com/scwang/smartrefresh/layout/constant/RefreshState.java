/*
 * Stands in for com.scwang.smartrefresh.layout.constant.RefreshState of SmartRefreshLayout 1.x (not
 * served by the registry): the states of a pull-down refresh.
 */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    PullDownCanceled,
    ReleaseToRefresh,
    Refreshing,
    RefreshFinish
}
