package com.bradaria.core.ui.customView.viewpagerindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Horizontal strip holding the page titles above a ViewPager.
 */
public class ViewPagerIndicatorLayout extends LinearLayout {

    public ViewPagerIndicatorLayout(Context context) {
        super(context);
    }

    public ViewPagerIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
