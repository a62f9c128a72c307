/*
 * On a press, onTouchEvent maps the touch point to a character offset through the layout, and if a
 * ClickableSpan covers it, lays one background span over that link's range. highlightSpan keeps
 * that single mark so the next press or clearHighlight can take it off again. Every event still
 * goes on to the TextView's own touch handling afterwards.
 */
package com.bradaria.bbs;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Post body text. A pressed link is marked with a light red background until clearHighlight is
 * called, which the link listener does when it handles the click, or until the touch is
 * cancelled.
 */
public class PostTextView extends AppCompatTextView {

    private static final int HIGHLIGHT_COLOR = Color.parseColor("#33CE0000");

    /**
     * The one mark now shown, or null when no link is marked.
     */
    private BackgroundColorSpan highlightSpan;

    public PostTextView(Context context) {
        super(context);
    }

    public PostTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PostTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                ClickableSpan span = findSpan(spannable, event);
                if (span != null) {
                    // Removes any earlier mark first, so a second press never leaves two links
                    // highlighted.
                    clearHighlight();
                    highlightSpan = new BackgroundColorSpan(HIGHLIGHT_COLOR);
                    spannable.setSpan(highlightSpan, spannable.getSpanStart(span),
                            spannable.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                clearHighlight();
            }
        }
        // Passed on unchanged, so the press itself still reaches the base TextView's handling.
        return super.onTouchEvent(event);
    }

    /**
     * Removes the mark of the last pressed link, if any.
     */
    public void clearHighlight() {
        CharSequence text = getText();
        if (highlightSpan != null && text instanceof Spannable) {
            ((Spannable) text).removeSpan(highlightSpan);
        }
        // Reset even when the text is no longer Spannable, so a later call does not try to remove
        // a stale span.
        highlightSpan = null;
    }

    private ClickableSpan findSpan(Spannable spannable, MotionEvent event) {
        Layout layout = getLayout();
        if (layout == null) {
            return null;
        }
        // View to layout coordinates: a tap at x=50 with 16 px total left padding and no scroll
        // gives x=34.
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        // The layout returns the character offset nearest to x on that line.
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = spannable.getSpans(offset, offset, ClickableSpan.class);
        // If several spans cover the offset, only the first returned is marked.
        return spans.length > 0 ? spans[0] : null;
    }
}
