/*
 * Stands in for com.scwang.smartrefresh.layout.api.RefreshHeader of SmartRefreshLayout 1.x (not
 * served by the registry): the view shown above the content while pulling and refreshing.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
    /** The view placed above the content. */
    @NonNull
    View getView();

    /** Called as the layout moves from one state to the next. */
    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
                        @NonNull RefreshState newState);
}
