package com.bradaria.core.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager placed inside a scroll view: it takes the height of its current page
 * ({@link #resetHeight(int)}) instead of filling the screen.
 */
public class ViewPagerForScrollView extends ViewPager {

    private int current;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures again with the height of the page at the position.
     */
    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        View page = findPage(current);
        if (page != null) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = page.getMeasuredHeight();
        }
        if (height > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /**
     * The child that shows the page at the position: pages are laid out left to right, so it is
     * the one whose left edge is position widths away from the first.
     */
    private View findPage(int position) {
        int width = getMeasuredWidth();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (width > 0 && child.getLeft() / width == position) {
                return child;
            }
        }
        return getChildCount() > 0 && position < getChildCount() ? getChildAt(position) : null;
    }
}
