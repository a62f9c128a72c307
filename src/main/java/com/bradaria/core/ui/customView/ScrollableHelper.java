package com.bradaria.core.ui.customView;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells whether the scrollable view of the current page is at its top, so that an outer layout
 * (see {@link SuspendedLayout}) knows when to take over a drag.
 */
public class ScrollableHelper {

    /**
     * A page that hands over its scrollable view.
     */
    public interface ScrollableContainer {
        View getScrollView();
    }

    private ScrollableContainer container;

    public void setCurrentScrollableContainer(ScrollableContainer container) {
        this.container = container;
    }

    /**
     * True when the current page's view cannot scroll further up (or there is none).
     */
    public boolean isTop() {
        View view = container == null ? null : container.getScrollView();
        if (view == null) {
            return true;
        }
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof RecyclerView) {
            return !view.canScrollVertically(-1);
        }
        return view.getScrollY() <= 0;
    }
}
