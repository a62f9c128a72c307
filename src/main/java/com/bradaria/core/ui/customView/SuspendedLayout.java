package com.bradaria.core.ui.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll container of a profile page whose header scrolls away while the tab bar stays in view.
 */
public class SuspendedLayout extends NestedScrollView {

    public SuspendedLayout(Context context) {
        super(context);
    }

    public SuspendedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
