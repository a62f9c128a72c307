/*
 * Draws group header bars for a vertical list of NodeEntity2 items and keeps the current group's
 * header pinned at the top. A new group starts at position 0 and wherever an item's tag differs
 * from the one before it. getItemOffsets reserves headerHeight pixels above each group start, and
 * onDraw paints the header into that space. onDrawOver paints the pinned copy with a divider and
 * pushes it up as the next group's header arrives. items must line up index for index with adapter
 * positions, and the draw methods share one Paint whose color is set before each use.
 */
package com.bradaria.course.newquestionlibrary.chapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.utils.DensityUtils;
import com.bradaria.course.entity.NodeEntity2;

import java.util.List;

public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private List<NodeEntity2> items;
    private Paint paint;
    private float lineWidth;
    private int endPadding;
    private int textPadding;
    private int textSize;
    private int headerHeight;
    private int backgroundColor = Color.parseColor("#FFFFFF");
    private int textColor = Color.parseColor("#323232");
    private int dividerColor = Color.parseColor("#F2F2F2");
    private Rect textBounds;

    public TitleItemDecoration(Context context, List<NodeEntity2> items) {
        this.items = items;
        paint = new Paint();
        textBounds = new Rect();
        // Sizes converted to pixels: a 36dp bar, 12sp text, a 20dp left inset for text and
        // divider, a 15dp right inset, and a 0.5dp divider stroke.
        headerHeight = (int) DensityUtils.dpToPx(context, 36);
        textSize = (int) DensityUtils.spToPx(context, 12);
        textPadding = (int) DensityUtils.dpToPx(context, 20);
        endPadding = (int) DensityUtils.dpToPx(context, 15);
        lineWidth = DensityUtils.dpToPx(context, 0.5f);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    /**
     * Replaces the list used for grouping and returns this for chaining. The three overrides read
     * the new list on their next calls.
     */
    public TitleItemDecoration setItems(List<NodeEntity2> newItems) {
        this.items = newItems;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();

        // Positions outside items get no offset and no header.
        if (items == null || position > items.size() - 1 || position < 0 || position <= -1) {
            return;
        }

        // A null tag never starts a group, except at position 0, which always gets a header. An
        // item with the same tag as the previous one gets a zero offset.
        if (position != 0) {
            String tag = items.get(position).getTag();
            if (tag != null && !tag.equals(items.get(position - 1).getTag())) {
                outRect.set(0, headerHeight, 0, 0);
            } else {
                outRect.set(0, 0, 0, 0);
            }
        } else {
            outRect.set(0, headerHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // Header bars span the parent's width inside its horizontal padding.
        final int l = parent.getPaddingLeft();
        final int w = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
            int position = params.getViewLayoutPosition();

            if (items == null || position > items.size() - 1 || position < 0 || position <= -1) {
                continue;
            }

            // Uses the same group-start rule as getItemOffsets, so each header fills exactly the
            // space reserved above its first item.
            if (position == 0) {
                drawGroupHeader(c, l, w, view, params, position);
            } else {
                String tag = items.get(position).getTag();
                if (tag != null && !tag.equals(items.get(position - 1).getTag())) {
                    drawGroupHeader(c, l, w, view, params, position);
                }
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("only use for vertical LinearLayoutManager");
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager)parent.getLayoutManager();
        // The pinned header shows the tag of the first visible item, even when that item is not
        // itself a group start.
        int position = layoutManager.findFirstVisibleItemPosition();

        if (items == null || position > items.size() - 1 || position < 0) {
            return;
        }

        String tag = items.get(position).getTag();
        View childInContact = parent.findViewHolderForLayoutPosition(position).itemView;

        boolean flag = false;
        // Push-up case: the next item starts a new group and the first visible item's bottom (top
        // + height) is above headerHeight, so the canvas shifts up by the gap. With headerHeight
        // 36 px, top -20 and height 40, the bottom is 20, so the header is drawn 16 px higher.
        // flag records the save so restore runs only when it is paired.
        if ((position + 1) < items.size() && tag != null &&
                !tag.equals(items.get(position + 1).getTag())) {
            if (childInContact.getHeight() + childInContact.getTop() < headerHeight) {
                c.save();
                flag = true;

                c.translate(0, childInContact.getHeight() + childInContact.getTop() - headerHeight);
            }
        }

        paint.setColor(backgroundColor);
        // The bar is drawn at the parent's top padding. The translation above moves the bar, text
        // and divider together.
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, paint);

        paint.setColor(textColor);
        if (tag == null) {
            tag = "";
        }
        paint.getTextBounds(tag, 0, tag.length(), textBounds);
        float realEndPaddingl = parent.getWidth() - parent.getPaddingRight();
        String newTagText = ellipsize(tag, realEndPaddingl - childInContact.getPaddingLeft() - textPadding);
        // The baseline sits at the bar's middle plus half the text-bounds height, which centres
        // the glyphs. With a 36 px bar and 12 px bounds, it lands 24 px below the bar's top
        // (integer division).
        c.drawText(newTagText, childInContact.getPaddingLeft() + textPadding, parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2), paint);

        // 绘制分割线
        int dividerLeft = childInContact.getPaddingLeft() + textPadding;
        // Only the pinned header gets a divider, drawn along its bottom edge from the text inset
        // to 15dp short of the right padding.
        int dividerTop = parent.getPaddingTop() + headerHeight;
        int dividerRight = (int) (realEndPaddingl - endPadding);
        drawDivider(c, dividerLeft, dividerTop, dividerRight);

        if (flag) {
            c.restore();
        }
    }

    /**
     * Estimates how many characters fit from the average character width rather than measuring
     * prefixes. Available width is endPaddingl minus endPadding. With 10 characters measuring 200
     * px and 150 px available, len is 150 / 20 = 7 and the result is the first 5 characters plus
     * "...". When len is 2 or less the text is returned whole, and null or empty text gives "".
     */
    private String ellipsize(String text, float endPaddingl) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        float realEndPadding = endPaddingl - endPadding;
        float textWidth = paint.measureText(text);
        if (textWidth >= realEndPadding) {
            int len = (int) (realEndPadding / (textWidth / text.length()));
            if (len > 2) {
                text = text.substring(0, len - 2) + "...";
            }
        }

        return text;
    }

    private void drawGroupHeader(Canvas c, int l, int r, View view, RecyclerView.LayoutParams params, int position) {
        String tag = items.get(position).getTag();
        if (tag == null) {
            tag = "";
        }
        paint.setColor(backgroundColor);
        // The bar fills the headerHeight pixels reserved by getItemOffsets, directly above the
        // view's top margin.
        c.drawRect(l, view.getTop() - params.topMargin - headerHeight, r, view.getTop() - params.topMargin, paint);

        paint.setColor(textColor);
        paint.getTextBounds(tag, 0, tag.length(), textBounds);

        c.drawText(ellipsize(tag, r - view.getPaddingLeft() - textPadding), view.getPaddingLeft() + textPadding, view.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), paint);
    }

    private void drawDivider(Canvas c, int dividerLeft, int dividerTop, int dividerRight) {
        paint.setStrokeWidth(lineWidth);
        paint.setColor(dividerColor);
        c.drawLine(dividerLeft, dividerTop, dividerRight, dividerTop, paint);
    }
}
