/*
 * Stands in for com.handmark.pulltorefresh.library.ILoadingLayout of Android-PullToRefresh (not
 * served by the registry): the header or footer shown while pulling and refreshing.
 */
package com.handmark.pulltorefresh.library;

import android.graphics.drawable.Drawable;

public interface ILoadingLayout {
    /** The icon shown beside the label; null shows none. */
    void setLoadingDrawable(Drawable drawable);

    void setRefreshingLabel(CharSequence refreshingLabel);
}
