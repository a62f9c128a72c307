/*
 * Paints a white rounded card whose top edge sits one dp below a faint grey card of the same
 * shape, so only a one-dp grey line shows along the top. Both rectangles extend radius pixels past
 * the bottom of the bounds. This pushes the bottom corners out of view and leaves only the top
 * corners rounded.
 */
package com.bradaria.core.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Background of a tab bar: a white card with rounded top corners over a thin grey shadow line.
 */
public class TabBackgroundDrawable extends Drawable {

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float shadow;
    private final RectF rect = new RectF();

    public TabBackgroundDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        radius = 12 * density;
        shadow = 1 * density;
        fillPaint.setColor(0xFFFFFFFF);
        shadowPaint.setColor(0x1A000000);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Extending the bottom by radius hides the lower corners below the bounds; at density 3
        // the radius is 36 px.
        rect.set(bounds.left, bounds.top, bounds.right, bounds.bottom + radius);
        canvas.drawRoundRect(rect, radius, radius, shadowPaint);
        rect.set(bounds.left, bounds.top + shadow, bounds.right, bounds.bottom + radius);
        canvas.drawRoundRect(rect, radius, radius, fillPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        fillPaint.setAlpha(alpha);
        // The shadow gets a tenth of the alpha: 255 gives 25.
        shadowPaint.setAlpha(alpha / 10);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // Only the fill takes the color filter; the shadow keeps its grey.
        fillPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
