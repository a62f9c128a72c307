/*
 * Draws one dot per ViewPager page and fills the dot of the current page. It follows the pager
 * through a page-change listener that updates the current index and redraws. The page count is
 * read from the pager's adapter on every draw, and fewer than two pages draw nothing.
 */
package com.bradaria.core.ui.customView.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bradaria.ucapp.R;

/**
 * A row of dots under a ViewPager, the current page's dot filled.
 */
public class CirclePageIndicator extends View {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Three density units, so the dots keep the same physical size on every screen.
     */
    private final float radius;
    private final boolean centered;
    private ViewPager viewPager;
    private int current;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * getResources().getDisplayMetrics().density;
        centered = getResources().getBoolean(R.bool.default_circle_indicator_centered);
        fillPaint.setColor(0xFF999999);
        pagePaint.setColor(0xFFDDDDDD);
    }

    public void setViewPager(ViewPager viewPager) {
        // The listener is removed from the old pager so that it stops moving this indicator.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
            // Copies the pager's current page right away, since the listener only hears about
            // later changes.
            current = viewPager.getCurrentItem();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count < 2) {
            return;
        }
        // Dot centres are four radii apart, which leaves a gap of two radii between dots.
        float step = radius * 4;
        float total = step * (count - 1);
        // When centred, the span between the first and last centres is centred: a width of 200, 5
        // pages and radius 3 give step 12, total 48, start 76 and centres from 76 to 124.
        // Otherwise the first dot touches the left padding.
        float start = centered ? (getWidth() - total) / 2f : getPaddingLeft() + radius;
        float cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(start + i * step, cy, radius, i == current ? fillPaint : pagePaint);
        }
    }
}
