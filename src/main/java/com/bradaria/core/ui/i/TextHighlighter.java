package com.bradaria.core.ui.i;

import android.text.Spannable;
import android.widget.TextView;

/**
 * Colours the topics ("#topic#") of a text; the same as
 * {@link com.bradaria.core.ui.text.TextHighlighter#highlight(TextView, CharSequence)}.
 */
public final class TextHighlighter {

    private TextHighlighter() {
    }

    public static Spannable highlight(TextView textView, CharSequence text) {
        return com.bradaria.core.ui.text.TextHighlighter.highlight(textView, text);
    }
}
