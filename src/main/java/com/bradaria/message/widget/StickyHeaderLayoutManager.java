package com.bradaria.message.widget;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Lays out a {@link SectioningAdapter} as a vertical list; each section's header scrolls with its
 * rows.
 */
public class StickyHeaderLayoutManager extends LinearLayoutManager {

    public StickyHeaderLayoutManager() {
        super(null, VERTICAL, false);
    }
}
