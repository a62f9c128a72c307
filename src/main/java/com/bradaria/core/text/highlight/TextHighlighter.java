/*
 * Gives a TextView's clickable spans a pressed state by installing a touch listener. When a finger
 * goes down on a link, a rounded LineBackgroundSpan, and optionally a ForegroundColorSpan, is
 * added over that link's range; both are removed on up or cancel. spanAt finds the link by mapping
 * the touch point to a character offset through the view's Layout. mark and clear share the two
 * span fields, so only one link is marked at a time. mark reads the colours and radius at each
 * press, so a setter called after apply takes effect from the next press.
 */
package com.bradaria.core.text.highlight;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineBackgroundSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Touch feedback for the links (clickable spans) of a TextView: while a link is pressed it gets a
 * rounded background and, when set, another text colour. Call {@link #apply()} once after the
 * settings.
 */
public class TextHighlighter {

    private final TextView view;
    /**
     * Default pressed background: a translucent tint of the same blue as AtUserSpans.AT_COLOR.
     */
    private int backgroundColor = 0x330D7AFF;
    /**
     * 0 means the link keeps its own colour, so fully transparent black can't be chosen as a
     * pressed text colour.
     */
    private int textColor;
    private float cornerRadius;

    private PressedBackground pressed;
    private ForegroundColorSpan pressedText;

    public TextHighlighter(TextView view) {
        this.view = view;
    }

    public void setBackgroundColor(int color) {
        this.backgroundColor = color;
    }

    /** Text colour of a pressed link; 0 keeps the link's own colour. */
    public void setTextColor(int color) {
        this.textColor = color;
    }

    /** Corner radius of the pressed background, in pixels. */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void apply() {
        // The listener always returns false, so the view's own touch handling, such as a movement
        // method that fires the span's click, still runs.
        view.setOnTouchListener((v, event) -> {
            CharSequence text = view.getText();
            // Plain text has no spans to mark, and a view without a Layout can't be hit-tested, so
            // the event is passed on untouched.
            if (!(text instanceof Spannable) || view.getLayout() == null) {
                return false;
            }
            Spannable spannable = (Spannable) text;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    ClickableSpan span = spanAt(spannable, event);
                    if (span != null) {
                        mark(spannable, spannable.getSpanStart(span), spannable.getSpanEnd(span));
                    }
                    break;
                // Both up and cancel clear the mark, so a press that ends, or is taken over by a
                // scrolling parent, leaves no highlight behind.
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    clear(spannable);
                    break;
                default:
                    break;
            }
            return false;
        });
    }

    private ClickableSpan spanAt(Spannable text, MotionEvent event) {
        Layout layout = view.getLayout();
        // Turns view coordinates into layout coordinates: the total padding, compound drawables
        // included, is subtracted and the scroll is added.
        int x = (int) event.getX() - view.getTotalPaddingLeft() + view.getScrollX();
        int y = (int) event.getY() - view.getTotalPaddingTop() + view.getScrollY();
        int line = layout.getLineForVertical(y);
        // getOffsetForHorizontal snaps to the nearest character even beyond the text, so without
        // this check a touch in the blank space to the right of a short line could hit a link at
        // the end of that line.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        // When links overlap at the offset, the first span returned is used.
        ClickableSpan[] spans = text.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    private void mark(Spannable text, int start, int end) {
        // Removes the earlier mark first, so the fields never lose track of a span that is still
        // attached.
        clear(text);
        pressed = new PressedBackground(view, start, end, backgroundColor, cornerRadius);
        text.setSpan(pressed, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (textColor != 0) {
            pressedText = new ForegroundColorSpan(textColor);
            text.setSpan(pressedText, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Redraws the view so the new background shows at once.
        view.invalidate();
    }

    private void clear(Spannable text) {
        if (pressed != null) {
            text.removeSpan(pressed);
            pressed = null;
        }
        if (pressedText != null) {
            text.removeSpan(pressedText);
            pressedText = null;
        }
        view.invalidate();
    }

    /** A rounded background behind [start, end), line by line. */
    private static final class PressedBackground implements LineBackgroundSpan {
        private final TextView view;
        private final int start;
        private final int end;
        private final int color;
        private final float radius;
        private final RectF rect = new RectF();

        PressedBackground(TextView view, int start, int end, int color, float radius) {
            this.view = view;
            this.start = start;
            this.end = end;
            this.color = color;
            this.radius = radius;
        }

        @Override
        public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                                   int bottom, CharSequence text, int lineStart, int lineEnd, int lineNumber) {
            // Clips the link's range to the line being drawn. For a link [10,20) and a line [0,15)
            // this gives s=10 and e=15, one rectangle per line. Lines outside the link give s >= e
            // and draw nothing.
            int s = Math.max(start, lineStart);
            int e = Math.min(end, lineEnd);
            Layout layout = view.getLayout();
            if (s >= e || layout == null) {
                return;
            }
            float x1 = layout.getPrimaryHorizontal(s);
            // When the link runs to the end of the line, the rectangle reaches the line's right
            // edge, because getPrimaryHorizontal at lineEnd can report a position on the next
            // line.
            float x2 = e >= lineEnd ? layout.getLineRight(lineNumber) : layout.getPrimaryHorizontal(e);
            // The Paint is shared with the text drawing, so its colour is put back afterwards.
            int oldColor = paint.getColor();
            paint.setColor(color);
            // min and max keep the rectangle's left below its right in right-to-left text, where
            // x2 can lie left of x1.
            rect.set(Math.min(x1, x2), top, Math.max(x1, x2), bottom);
            canvas.drawRoundRect(rect, radius, radius, paint);
            paint.setColor(oldColor);
        }
    }
}
