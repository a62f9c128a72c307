/*
 * Draws date section headers for a vertical list of homework items grouped by send date.
 * getItemOffsets reserves headerHeight above each item that starts a date group. onDraw paints a
 * header band and date into that gap for each visible group start. onDrawOver paints a pinned
 * header for the first visible item at the top and pushes it up as the next group's header
 * arrives. Group starts are found by comparing neighbouring entries of the entities list, whose
 * indexes are used as layout positions. The setters return this so the activity can chain them.
 */
package com.bradaria.message.ui.groupHomework;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradaria.core.R;
import com.bradaria.core.utils.ColorUtils;
import com.bradaria.core.utils.DensityUtils;
import com.bradaria.message.entity.GroupHomeworkNewEntity;

import java.util.ArrayList;
import java.util.List;

public class StickyHeaderHomeworkDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    /**
     * textPaint paints both the header background and the date text, switching its color between
     * the two.
     */
    private Paint textPaint;
    private Paint linePaint;
    private int textColor = Color.parseColor("#999999");//字体默认颜色
    private int textSize;//字体默认大小
    private Rect textBounds;//字体高度相关
    private int headerHeight;//header高度
    private int backgroundColor = Color.parseColor("#DFDFDF");
    /**
     * Replaced by the constructor and by setEntities, which keep the caller's list rather than a
     * copy.
     */
    private List<GroupHomeworkNewEntity> entities = new ArrayList<>();

    public StickyHeaderHomeworkDecoration(@NonNull Context context, List<GroupHomeworkNewEntity>
            entities) {
        this.context = context;
        textBounds = new Rect();
        this.entities = entities;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        linePaint.setColor(ColorUtils.getColor(context, R.color.color_value_e5e5e5));

        // Defaults of 22 dp for the header and 12 sp for the text; the activity's chained setters
        // then replace the headerHeight and textSize fields.
        headerHeight = (int) DensityUtils.dpToPx(context, 22f);
        textSize = (int) DensityUtils.spToPx(context, 12f);
        textPaint.setTextSize(textSize);
    }

    /**
     * Position 0 always starts a group, and any other position starts one when its send date
     * differs from the previous entry's; dates [A, A, B] make positions 0 and 2 headers.
     */
    private boolean isHeaderPosition(int position) {
        if (position == 0) {
            return true;
        }

        return !entities.get(position - 1).getSendDate().equals(entities.get(position).getSendDate());
    }

    public void setEntities(List<GroupHomeworkNewEntity> entities) {
        this.entities = entities;
    }

    public StickyHeaderHomeworkDecoration setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public StickyHeaderHomeworkDecoration setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        return this;
    }

    public StickyHeaderHomeworkDecoration setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The layout position is used directly as an index into entities.
        int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();

        // Rows whose position has no entry, or an empty list, get no extra space.
        if (common.lib.android.base.utils.CollectionUtils.isEmpty(entities) || pos > entities.size() - 1) {
            return;
        }

        //最顶部留出来绘制悬浮头部的空间
        if (isHeaderPosition(pos)) {
            // The top offset pushes the item down, leaving the gap that onDraw fills with the
            // header band.
            outRect.set(0, headerHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(canvas, parent, state);

        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childVIewCount = parent.getChildCount();
        // Visits only the children currently attached, so headers are drawn just for on-screen
        // group starts.
        for (int i = 0; i < childVIewCount; i++) {
            View view = parent.getChildAt(i);
            Log.e("StickyDecoration", "onDraw: " + view.getTop());
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (common.lib.android.base.utils.CollectionUtils.isEmpty(entities) || position > entities.size() - 1 || position < 0) {
                continue;
            }

            // Items marked unavailable get no inline header here.
            if (!entities.get(position).isAvailable()) {
                continue;
            }

            if (isHeaderPosition(position)) {
                drawHeader(canvas, left, right, view, params, position);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // The first visible position comes from findFirstVisibleItemPosition, so any other kind of
        // layout manager is rejected.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalArgumentException("StickyHeaderDecoration only use for vertical LinearLayoutManager");
        }

        int firstPosition = ((LinearLayoutManager) parent.getLayoutManager())
                .findFirstVisibleItemPosition();
        //当前View为空，则不绘制Header
        if (common.lib.android.base.utils.CollectionUtils.isEmpty(entities) || firstPosition > entities.size() - 1 || firstPosition < 0 || !entities.get(firstPosition).isAvailable()) {
            return;
        }

        // The pinned header shows the send date of the first visible item; title is used for the
        // comparison with the next item, and headerString is what gets drawn.
        String title = entities.get(firstPosition).getSendDate();
        String headerString = entities.get(firstPosition).getSendDate();
        //吸顶View的偏移
        float distance = 0;
        //是否平移了画布
        boolean cropFlag = false;

        //当前第一个可见的View
        View view = parent.findViewHolderForLayoutPosition(firstPosition).itemView;
        // A null title, or a first visible item that is last in the list, leaves the header
        // unpushed.
        int firstDataPosition = firstPosition + 1;
        //当前View与吓一跳不同，则header在被推动
        if (firstDataPosition < entities.size() && title != null && !title.equals(entities.get
                (firstDataPosition).getSendDate())) {
            //当view的底部坐标小于header高度时才需要推动header
            if (view.getHeight() + view.getTop() < headerHeight) {
                // For example, with headerHeight 66 px, a view with top -40 and height 80 has its
                // bottom at 40, which is under 66, so distance is 40 - 66 = -26 and the pinned
                // header is drawn 26 px higher.
                cropFlag = true;
                // save and the matching restore enclose the translate so that later drawing uses
                // the unshifted canvas; restore runs only when a save was made.
                canvas.save();
                distance = view.getHeight() + view.getTop() - headerHeight;//distance为负值
                canvas.translate(0, distance);
            }
        }

        // The band spans the padded width at the top of the list, one headerHeight tall.
        textPaint.setColor(backgroundColor);
        canvas.drawRect(parent.getPaddingLeft(), parent.getPaddingTop(), parent.getWidth() - parent.getPaddingRight(),
                parent.getPaddingTop() + headerHeight, textPaint);
        //绘制悬浮条内的文字内容
        textPaint.setColor(textColor);
        textPaint.getTextBounds(headerString, 0, headerString.length(), textBounds);
        // The baseline sits at paddingTop + headerHeight - (headerHeight/2 - textHeight/2); with
        // headerHeight 66 and text height 24 that is 66 - (33 - 12) = 45, which centres the text
        // vertically. x is the child's left padding plus 10 dp.
        canvas.drawText(headerString, view.getPaddingLeft() + DensityUtils.dpToPx(context, 10f),
                parent.getPaddingTop() + headerHeight - (headerHeight / 2 - textBounds.height() / 2),
                textPaint);
        if (cropFlag) {
            canvas.restore();
        }
    }

    public StickyHeaderHomeworkDecoration setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    /**
     * The band fills the gap reserved by getItemOffsets, from headerHeight above the child's top
     * margin edge down to that edge.
     */
    private void drawHeader(Canvas canvas, int left, int right, View view, RecyclerView.LayoutParams params, int position) {
        textPaint.setColor(backgroundColor);
        canvas.drawRect(left, view.getTop() - params.topMargin - headerHeight,
                right, view.getTop() - params.topMargin, textPaint);
        //绘制悬浮条内的文字内容
        textPaint.setColor(textColor);
        // The band is already painted at this point, so a repeated header check or an empty send
        // date below leaves the band without text.
        if (common.lib.android.base.utils.CollectionUtils.isEmpty(entities) || !isHeaderPosition(position)) {
            return;
        }

        GroupHomeworkNewEntity entity = entities.get(position);
        if (entity == null || TextUtils.isEmpty(entity.getSendDate())) {
            return;
        }

        String headerString = entity.getSendDate();
        textPaint.getTextBounds(headerString, 0, headerString.length(), textBounds);
        // The baseline uses the same centring rule as the pinned header, measured up from the
        // child's top margin edge instead of the list's padding.
        canvas.drawText(headerString, view.getPaddingLeft() + DensityUtils.dpToPx(context, 10f),
                view.getTop() - params.topMargin - (headerHeight / 2 - textBounds.height() / 2),
                textPaint);
    }
}
