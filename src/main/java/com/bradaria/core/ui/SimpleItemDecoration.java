/*
 * Turns Builder settings into offsets and painting: getItemOffsets reserves the gaps, and onDraw
 * fills the same gaps with the divider colour for lists. The grid path applies when the layout
 * manager is a GridLayoutManager and a grid gap is set. Otherwise the list path puts one spacing
 * after each item along the orientation. Every field is final, so the decoration is fixed once
 * built.
 */
package com.bradaria.core.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item decoration that puts space (and optionally a coloured divider line) between the rows of a
 * list, or between the cells of a grid. Made with a {@link Builder}.
 */
public class SimpleItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int spacing;
    private final int horizontalSpace;
    private final int verticalSpace;
    private final int leftMargin;
    private final int rightMargin;
    private final boolean drawLastDivider;
    private final boolean showDivider;
    private final boolean firstLineDecor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private SimpleItemDecoration(Builder b) {
        this.orientation = b.orientation;
        // A positive divider height wins over the plain spacing, so the painted line and the
        // reserved gap are the same size.
        this.spacing = b.dividerHeight > 0 ? b.dividerHeight : b.spacing;
        this.horizontalSpace = b.horizontalSpace;
        this.verticalSpace = b.verticalSpace;
        this.leftMargin = b.leftMargin;
        this.rightMargin = b.rightMargin;
        this.drawLastDivider = b.drawLastDivider;
        this.showDivider = b.showDivider;
        this.firstLineDecor = b.enableFirstLineDecor;
        paint.setColor(b.dividerColor);
    }

    private boolean isGrid(RecyclerView parent) {
        // A GridLayoutManager with both grid gaps at 0 still takes the list path, with its gap
        // after every cell.
        return parent.getLayoutManager() instanceof GridLayoutManager && (horizontalSpace > 0 || verticalSpace > 0);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The adapter item count from the state decides which item is last, and that item's gap
        // depends on drawLastDivider.
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (isGrid(parent)) {
            int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            int column = position % spanCount;
            // Each cell gives up horizontalSpace times (spanCount - 1) / spanCount in all, split
            // so that the right offset of one cell and the left offset of its neighbour add up to
            // one gap. With 3 columns and a 30 px gap, columns 0, 1 and 2 get left 0, 10, 20 and
            // right 20, 10, 0. The column comes from position modulo spanCount, which matches the
            // layout only when each item takes one span.
            outRect.left = column * horizontalSpace / spanCount;
            outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
            // Only items past the first row get the row gap, placed above them.
            if (position >= spanCount) {
                outRect.top = verticalSpace;
            }
            return;
        }
        boolean last = position == count - 1;
        // The last item gets no gap when drawLastDivider is off. The first item gets a gap before
        // it only with firstLineDecor, and that leading gap ignores drawLastDivider.
        int space = last && !drawLastDivider ? 0 : spacing;
        if (orientation == RecyclerView.HORIZONTAL) {
            outRect.right = space;
            if (position == 0 && firstLineDecor) {
                outRect.left = spacing;
            }
        } else {
            outRect.bottom = space;
            if (position == 0 && firstLineDecor) {
                outRect.top = spacing;
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Nothing is painted when dividers are off, the gap is zero or the grid path applies, so
        // grid gaps stay blank.
        if (!showDivider || spacing <= 0 || isGrid(parent)) {
            return;
        }
        int count = state.getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // This skip matches getItemOffsets, so no line is drawn where no gap was reserved; the
            // leading gap of the first item is not painted.
            if (position == RecyclerView.NO_POSITION || (position == count - 1 && !drawLastDivider)) {
                continue;
            }
            if (orientation == RecyclerView.HORIZONTAL) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + spacing, child.getBottom(), paint);
            } else {
                // Vertical-list lines span the list width less its padding and the two margins,
                // while horizontal-list lines span the height of the child.
                c.drawRect(parent.getPaddingLeft() + leftMargin, child.getBottom(),
                        parent.getWidth() - parent.getPaddingRight() - rightMargin, child.getBottom() + spacing, paint);
            }
        }
    }

    public static class Builder {
        private int orientation = RecyclerView.VERTICAL;
        private int spacing;
        private int dividerHeight;
        private int horizontalSpace;
        private int verticalSpace;
        private int leftMargin;
        private int rightMargin;
        /**
         * Colour 0 has zero alpha, so a divider stays invisible until a colour is set.
         */
        private int dividerColor = 0;
        /**
         * Both default to true, so the last item keeps its gap and gaps are painted.
         */
        private boolean drawLastDivider = true;
        private boolean showDivider = true;
        private boolean enableFirstLineDecor;

        /**
         * {@link RecyclerView#VERTICAL} (rows, the default) or {@link RecyclerView#HORIZONTAL}.
         */
        public void setOrientation(int orientation) {
            this.orientation = orientation;
        }

        /**
         * The gap between two items, in px.
         */
        public void setSpacing(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Alias of setSpacing, as setDividerColor, setMarginLeft, setMarginRight, setDrawLast and
         * setShowLastDivider are aliases of their counterparts.
         */
        public void setSpace(int spacing) {
            setSpacing(spacing);
        }

        /**
         * The height of the divider line, in px; it also makes the gap.
         */
        public void setDividerHeight(int dividerHeight) {
            this.dividerHeight = dividerHeight;
        }

        public int getDividerHeight() {
            return dividerHeight;
        }

        public void setColor(int color) {
            this.dividerColor = color;
        }

        public void setDividerColor(int color) {
            setColor(color);
        }

        public int getDividerColor() {
            return dividerColor;
        }

        /**
         * Gaps between the columns and between the rows of a grid, in px.
         */
        public void setHorizontalSpace(int horizontalSpace) {
            this.horizontalSpace = horizontalSpace;
        }

        public void setVerticalSpace(int verticalSpace) {
            this.verticalSpace = verticalSpace;
        }

        public void setLeftMargin(int leftMargin) {
            this.leftMargin = leftMargin;
        }

        public void setRightMargin(int rightMargin) {
            this.rightMargin = rightMargin;
        }

        public void setMarginLeft(int leftMargin) {
            setLeftMargin(leftMargin);
        }

        public void setMarginRight(int rightMargin) {
            setRightMargin(rightMargin);
        }

        /**
         * Whether the last item also gets the gap and line after it.
         */
        public void setDrawLastDivider(boolean drawLastDivider) {
            this.drawLastDivider = drawLastDivider;
        }

        public void setDrawLast(boolean drawLast) {
            setDrawLastDivider(drawLast);
        }

        public void setShowLastDivider(boolean show) {
            setDrawLastDivider(show);
        }

        /**
         * Whether the gaps are painted with the divider colour (otherwise they stay empty).
         */
        public void setShowDivider(boolean showDivider) {
            this.showDivider = showDivider;
        }

        /**
         * Whether the first item also gets a gap before it.
         */
        public void setEnableFirstLineDecor(boolean enable) {
            this.enableFirstLineDecor = enable;
        }

        public boolean getEnableFirstLineDecor() {
            return enableFirstLineDecor;
        }

        public SimpleItemDecoration build() {
            return new SimpleItemDecoration(this);
        }
    }
}
