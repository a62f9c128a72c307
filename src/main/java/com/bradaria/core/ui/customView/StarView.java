/*
 * Draws five five-pointed stars in a row, filling the first starCount in gold and the rest in
 * grey. Each star is rebuilt in one shared Path just before it is drawn.
 */
package com.bradaria.core.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of five stars with the first ones filled ({@link #setStarCount(int)}).
 */
public class StarView extends View {

    private static final int MAX = 5;

    private final Paint onPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint offPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int starCount;

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onPaint.setColor(0xFFFFB400);
        offPaint.setColor(0xFFE5E5E5);
    }

    public void setStarCount(int starCount) {
        // Clamped to 0..5: 7 becomes 5 and -2 becomes 0.
        this.starCount = Math.max(0, Math.min(MAX, starCount));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each star gets a square cell as wide as a fifth of the view but no taller than the view.
        // With a 200 × 30 px view the cell is 30 px, so the stars fill only the first 150 px.
        float size = Math.min(getHeight(), getWidth() / (float) MAX);
        for (int i = 0; i < MAX; i++) {
            // Star i is centered in its cell and vertically in the view; a radius of 45% of the
            // cell leaves a gap between neighbours.
            buildStar(size * i + size / 2, getHeight() / 2f, size * 0.45f);
            canvas.drawPath(star, i < starCount ? onPaint : offPaint);
        }
    }

    private void buildStar(float cx, float cy, float r) {
        star.reset();
        // Ten points, 36 degrees apart, alternate between outer radius r and inner radius 0.4r,
        // starting straight up at minus 90 degrees.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float radius = i % 2 == 0 ? r : r * 0.4f;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (i == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
