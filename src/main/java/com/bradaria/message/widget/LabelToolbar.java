package com.bradaria.message.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

/**
 * A toolbar whose navigation button has its name (the navigation content description) written
 * across its picture, as LabelImageView writes a picture button's name.
 */
public class LabelToolbar extends Toolbar {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    public LabelToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more = super.drawChild(canvas, child, drawingTime);
        CharSequence name = getNavigationContentDescription();
        // the navigation button is the image button that holds the navigation's description
        if (name != null && child instanceof ImageButton && child.getContentDescription() == name) {
            canvas.drawText(name.toString(), child.getLeft() + child.getWidth() / 2f,
                    child.getTop() + (child.getHeight() - paint.ascent() - paint.descent()) / 2f, paint);
        }
        return more;
    }
}
