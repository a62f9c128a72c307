package com.bradaria.core.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * Styles parts of a text.
 */
public final class SpanUtils {

    private SpanUtils() {
    }

    /**
     * Colours [colorStart, colorEnd) with {@code color} and sets [sizeStart, sizeEnd) to
     * {@code sizePx} pixels. Ranges outside the text are clipped; empty ranges are skipped.
     */
    public static CharSequence applySpan(CharSequence text, int colorStart, int colorEnd, int color,
                                         int sizeStart, int sizeEnd, int sizePx) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        int len = text.length();
        int cs = Math.max(0, colorStart);
        int ce = Math.min(len, colorEnd);
        if (cs < ce) {
            span.setSpan(new ForegroundColorSpan(color), cs, ce, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int ss = Math.max(0, sizeStart);
        int se = Math.min(len, sizeEnd);
        if (ss < se && sizePx > 0) {
            span.setSpan(new AbsoluteSizeSpan(sizePx), ss, se, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
