/*
 * Reserves a strip of thickness px after each child in getItemOffsets and paints a rect of that
 * size in onDraw, beneath the children. Both methods branch on the same orientation value. Any
 * value other than VERTICAL is treated as horizontal.
 */
package com.bradaria.message.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A solid line of the given thickness (px) and colour between the rows of a list. The orientation
 * is that of the list: {@link LinearLayoutManager#VERTICAL} (1) draws under each row,
 * {@link LinearLayoutManager#HORIZONTAL} (0) to the right of each column.
 */
public class RecycleViewLineDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int thickness;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecycleViewLineDivider(Context context, int orientation, int thickness, int color) {
        this.orientation = orientation;
        // A thickness of 0 or less becomes 1, so the divider always takes at least one pixel; for
        // example, -3 gives 1.
        this.thickness = Math.max(thickness, 1);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Every row gets the gap below it, including the last one.
            outRect.set(0, 0, 0, thickness);
        } else {
            outRect.set(0, 0, thickness, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        // Only the children currently attached to the list are visited, so lines are drawn for
        // visible rows only.
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            // The cast expects every child to carry RecyclerView.LayoutParams, which RecyclerView
            // gives its children.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The line starts at the child's bottom plus its bottom margin and runs across the
                // list's width inside its left and right padding.
                int top = child.getBottom() + params.bottomMargin;
                canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + thickness, paint);
            } else {
                // The line starts at the child's right edge plus its right margin and runs the
                // list's height inside its top and bottom padding.
                int left = child.getRight() + params.rightMargin;
                canvas.drawRect(left, parent.getPaddingTop(), left + thickness,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
