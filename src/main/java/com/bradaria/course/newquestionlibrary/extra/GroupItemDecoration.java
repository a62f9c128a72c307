/*
 * Draws group headers for a vertical list of GroupWorkItemEntity rows, using each row's tag.
 * getItemOffsets reserves headerHeight pixels above the first row and above any row whose tag
 * differs from the row before it. onDraw paints a background bar and the tag into that gap.
 * onDrawOver paints a header pinned at the top for the first visible row. All three read the items
 * list that setItems replaces, so that list must match the adapter's data for positions to line
 * up.
 */
package com.bradaria.course.newquestionlibrary.extra;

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
import com.bradaria.course.entity.GroupWorkItemEntity;

import java.util.List;

public class GroupItemDecoration extends RecyclerView.ItemDecoration
{

    private int backgroundColor = Color.parseColor("#F6F6F6");
    private int textColor = Color.parseColor("#999999");
    //view line color
    private int viewLineColor = Color.parseColor("#F2F2F2");

    private Paint paint;
    private List<GroupWorkItemEntity> items;
    private Rect textBounds;
    //分组item的高度
    private int headerHeight;
    //分组item的文字大小
    private int textSize;
    //分组item的文字margin left
    private int textPaddingLeft;
    //分组item的文字margin right
    private int textPaddingRight;

    /**
     * Converts the header height and text margins from dp (32 and 15) and the text size from sp
     * (12) to pixels once. All later drawing uses these pixel values.
     */
    public GroupItemDecoration(Context context, List<GroupWorkItemEntity> items)
    {
        this.items = items;
        paint = new Paint();
        textBounds = new Rect();
        headerHeight = (int) DensityUtils.dipToPx(context, 32f);
        textSize = (int) DensityUtils.spToPx(context, 12f);
        textPaddingLeft = (int) DensityUtils.dipToPx(context, 15f);
        textPaddingRight = (int) DensityUtils.dipToPx(context, 15f);
        paint.setTextSize(textSize);
        paint.setAntiAlias(true);
    }

    public GroupItemDecoration setItems(List<GroupWorkItemEntity> items)
    {
        this.items = items;
        return this;
    }

    /**
     * 重写getItemOffsets()，当列表中每栏的tag发生变化时才设置矩形高度，这样看起来就像是多了个头部。再结合onDraw，绘制出头部内容。
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
    {
        super.getItemOffsets(outRect, view, parent, state);
        // Uses the layout position so the check matches what is on screen. Positions outside the
        // items list get no extra offset.
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        if (items == null || pos > items.size() - 1 || pos < 0 || pos <= -1)
            return;

        if (pos == 0)
        {
            outRect.set(0, headerHeight, 0, 0);
        } else
        {
            // A row with a null tag keeps the zero offset set by super, so it never starts a
            // group. A tagged row whose previous tag differs gets a header: tags A, A, B give
            // offsets of headerHeight, 0 and headerHeight.
            if (items.get(pos).getTag() != null)
            {
                String preTag = items.get(pos - 1).getTag();
                String curTag = items.get(pos).getTag();
                if (!curTag.equals(preTag))
                {
                    outRect.set(0, headerHeight, 0, 0);
                } else
                {
                    outRect.set(0, 0, 0, 0);
                }
            }

        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        super.onDraw(c, parent, state);
        // left and right limit the bar to the list's padded width. Each visible child is tested
        // with the same rule as getItemOffsets, so a bar is drawn only where space was reserved.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();

        RecyclerView.LayoutParams layoutParams;
        View child;
        int position;
        for (int i = 0; i < childCount; i++)
        {
            child = parent.getChildAt(i);
            layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            position = layoutParams.getViewLayoutPosition();
            if (items != null && position <= items.size() - 1 && position >= 0 && position > -1)
            {
                if (position == 0)
                {
                    drawHeader(c, left, right, child, layoutParams, position);
                } else
                {
                    if (items.get(position).getTag() != null)
                    {
                        String preTag = items.get(position - 1).getTag();
                        String curTag = items.get(position).getTag();
                        if (!curTag.equals(preTag))
                        {
                            drawHeader(c, left, right, child, layoutParams, position);
                        }
                    }
                }
            }
        }
    }

    /**
     * 把背景矩形和tag绘制到canvas上
     */
    private void drawHeader(Canvas c, int left, int right, View child, RecyclerView.LayoutParams params, int position)
    {
        final String text = items.get(position).getTag() == null ? "" : items.get(position).getTag();
        paint.setColor(backgroundColor);
        // The bar fills the gap that getItemOffsets reserved, from headerHeight above the child's
        // top-margin edge down to that edge.
        c.drawRect(left, child.getTop() - params.topMargin - headerHeight, right, child.getTop() - params.topMargin, paint);

        paint.setColor(textColor);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        // The baseline sits half the text height below the gap's centre, which centres the text
        // vertically. For example, a 32 px gap and 12 px text bounds put the baseline 10 px above
        // the child's top edge.
        c.drawText(ellipsizeText(text, right), child.getPaddingLeft() + textPaddingLeft, child.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2), paint);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        // Requires a LinearLayoutManager because the first visible position comes from
        // findFirstVisibleItemPosition. Any other layout manager throws on every draw.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager))
            throw new IllegalArgumentException("only use for vertical LinearLayoutManager");

        //找到可见的第一个item position
        int firstPosition = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();

        if (items == null || firstPosition > items.size() - 1 || firstPosition < 0)
            return;

        String text = items.get(firstPosition).getTag();
        if (text == null)
            return;
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(firstPosition);
        View child = holder.itemView;
        boolean flag = false;
        //如果下一个item的tag与当前不同，并且第一个view的底部已经小于分组高度，就把分组头往上推
        if (firstPosition + 1 < items.size())
        {
            // Handles the first visible row when it is the last of its group and its bottom edge
            // has risen above headerHeight. The canvas then shifts up by the difference, so the
            // next header seems to push this one off. For example, top -80, height 100 and a 96 px
            // header shift the canvas up by 76.
            if (text != null && !text.equals(items.get(firstPosition + 1).getTag()) && child.getHeight() + child.getTop() < headerHeight)
            {
                c.save();
                flag = true;
                c.translate(0, child.getHeight() + child.getTop() - headerHeight);
            }
        }
        paint.setColor(backgroundColor);
        c.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(), parent.getPaddingTop() + headerHeight, paint);
        paint.setColor(textColor);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        c.drawText(ellipsizeText(text, parent.getWidth() - parent.getPaddingRight()), child.getPaddingLeft() + textPaddingLeft, (parent.getPaddingTop() + headerHeight) - (headerHeight / 2 - textBounds.height() / 2), paint);
        // The save made before the translate is undone here only when a shift was applied, so
        // drawing after this method is not offset.
        if (flag)
        {
            c.restore();
        }
    }

    /**
     * tag过长时截断并加上省略号
     */
    private String ellipsizeText(String text, float itemWidth)
    {
        // Returns the text unchanged when it fits. Otherwise it estimates how many characters fit
        // from the average character width and keeps that count minus two, plus "...". For
        // example, 10 characters measuring 300 px, with 150 px available, give 30 px per character
        // and a count of 5, so 3 characters remain. A count of 2 or less keeps the full text.
        if (TextUtils.isEmpty(text))
        {
            return "";
        }
        float rightPading = textPaddingRight;
        float availableWidth = itemWidth - rightPading;
        float textWidth = paint.measureText(text);
        if (textWidth >= availableWidth)
        {
            float oneCharWidth = textWidth / text.length();
            int count = (int) (availableWidth / oneCharWidth);
            if (count > 2)
            {
                text = text.substring(0, count - 2) + "...";
            }
        }
        return text;
    }

}
