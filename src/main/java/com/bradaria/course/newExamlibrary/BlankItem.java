package com.bradaria.course.newExamlibrary;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

/**
 * One blank inside the question text: draws its answer (or nothing) over an underline of at
 * least {@code minWidth} pixels.
 */
public class BlankItem extends ReplacementSpan {

    private final int index;
    private final int minWidth;
    private String text = "";
    private int textColor;
    private int lineColor;
    private float lastX;
    private int lastTop;
    private int lastBottom;
    private int lastWidth;

    public BlankItem(int index, int minWidth, int textColor, int lineColor) {
        this.index = index;
        this.minWidth = minWidth;
        this.textColor = textColor;
        this.lineColor = lineColor;
    }

    public int getIndex() {
        return index;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    /** Left edge, in the text view's content coordinates, where the blank was last drawn. */
    public float getDrawnX() {
        return lastX;
    }

    public int getDrawnTop() {
        return lastTop;
    }

    public int getDrawnBottom() {
        return lastBottom;
    }

    public int getDrawnWidth() {
        return lastWidth;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence source, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        int textWidth = TextUtils.isEmpty(text) ? 0 : (int) Math.ceil(paint.measureText(text));
        return Math.max(minWidth, textWidth + minWidth / 4);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence source, int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        int width = getSize(paint, source, start, end, null);
        lastX = x;
        lastTop = top;
        lastBottom = bottom;
        lastWidth = width;

        int oldColor = paint.getColor();
        if (!TextUtils.isEmpty(text)) {
            paint.setColor(textColor);
            float textWidth = paint.measureText(text);
            canvas.drawText(text, x + (width - textWidth) / 2f, y, paint);
        }
        paint.setColor(lineColor);
        float lineY = y + paint.descent();
        canvas.drawLine(x, lineY, x + width, lineY, paint);
        paint.setColor(oldColor);
    }
}
