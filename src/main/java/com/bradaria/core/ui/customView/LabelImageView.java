package com.bradaria.core.ui.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

/**
 * A button's picture with the button's name (its content description) written across it, line
 * by line within its width, and smaller than 12sp where the picture is too small for it. An
 * image button without the button style or focus, so that it stands where the code takes an
 * ImageView or an ImageButton.
 */
public class LabelImageView extends ImageButton {
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private final float textSize;
    /** The name laid out for the current size and name; null until the next draw lays it out. */
    private StaticLayout name;

    public LabelImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // not focusable, so that a list row holding it still takes the row's taps
        setFocusable(false);
        paint.setColor(0xFF000000);
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getContentDescription() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (name == null) {
            float size = textSize;
            do {
                paint.setTextSize(size--);
                name = new StaticLayout(getContentDescription(), paint, getWidth(),
                        Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            } while (name.getHeight() > getHeight() && size > 1);
        }
        canvas.save();
        canvas.translate(0, (getHeight() - name.getHeight()) / 2f);
        name.draw(canvas);
        canvas.restore();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        name = null;
    }

    @Override
    public void setContentDescription(CharSequence contentDescription) {
        super.setContentDescription(contentDescription);
        name = null;
    }
}
