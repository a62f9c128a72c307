/*
 * An ImageSpan that centres its drawable vertically in the line instead of resting it on the
 * baseline. getSize reshapes the line's font metrics around the drawable's height, and draw places
 * the drawable midway between the line's top and bottom.
 */
package com.bradaria.bbs;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 重写ImageSpan 使其中心对齐
 */

public class CenteredImageSpan extends ImageSpan {

    public CenteredImageSpan(Drawable d) {
        super(d);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        canvas.save();
        int transY;
        // Centres the drawable in the line box: with top 0, bottom 40 and a drawable 20 tall,
        // drawing starts at y 10.
        int bPosy = (bottom - top - b.getBounds().bottom) / 2+top;
        transY = bPosy;
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }


    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;
            // Splits the drawable's height evenly around a point a quarter of the font height
            // above the baseline. For example, a 20-pixel drawable with a 40-pixel font gives
            // ascent -20 and descent 0.
            fm.ascent = -(drHeight / 2 + fontHeight / 4);
            fm.descent = drHeight / 2 - fontHeight / 4;
            fm.bottom = fm.descent;
            fm.top = fm.ascent;
        }
        // The span's width is the drawable's right bound, which equals its width only when the
        // bounds start at x 0.
        return rect.right;
    }
}
