/*
 * A ViewGroup that lays its children out in a two-column grid, filled left to right and row by
 * row. onMeasure offers each child half the available width and sums the tallest height of each
 * row. onLayout places each child at column offsets of half the measured width, caps wider
 * children at that width, and moves down by the tallest child of the finished row. Padding and
 * child margins play no part in either pass.
 */
package com.bradaria.bbs.homecommunity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class TopicTableLayout extends ViewGroup {

    public TopicTableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public TopicTableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TopicTableLayout(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }

        int childLeft = 0;
        int childTop = 0;
        // Half the measured width is the column width. For example, a width of 720 gives columns
        // starting at 0 and 360.
        int childWidth = getMeasuredWidth() / 2;
        int maxHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            // Only the width is capped. Every child keeps its own measured height, so shorter
            // children in a row sit at the row's top.
            if (measuredWidth > childWidth) {
                view.layout(childLeft, childTop, childLeft + childWidth, childTop + measuredHeight);
            } else {
                view.layout(childLeft, childTop, childLeft + measuredWidth, childTop + measuredHeight);
            }
            // This is the tallest child in the current row and is reset when the row closes.
            // onMeasure sums heights the same way, so the measured height matches this layout.
            if (measuredHeight > maxHeight) {
                maxHeight = measuredHeight;
            }
            // Even indices fill the left column and shift right. Odd indices close the row and
            // return to the left edge.
            if (i % 2 == 0) {
                childLeft += childWidth;
            } else {
                childTop += maxHeight;
                maxHeight = 0;
                childLeft = 0;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        // Keeps the parent's mode but halves the size, so 720 becomes 360 for each child; the
        // height spec passes through unchanged.
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(specSize / 2, mode);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int childHeight = 0;
        int height = 0;
        int childCount = getChildCount();
        if (childCount == 0) {
            setMeasuredDimension(specSize, 0);
            return;
        }
        // 计算所有子view占用的高度总和
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            int measuredHeight = view.getMeasuredHeight();
            if (measuredHeight > childHeight) {
                childHeight = measuredHeight;
            }
            // Height is added once per row: after each odd index, and after a lone last child.
            // Example: heights 40, 60, 50 add 60 and then 50, for a total of 110.
            if (i % 2 == 0 && i != childCount - 1) {
                continue;
            }
            height += childHeight;
            childHeight = 0;
        }
        // The width reported is the raw spec size whatever the mode, so the view takes the full
        // offered width.
        setMeasuredDimension(specSize, height);
    }
}
