package com.bradaria.core.textstyle.highlight;

import android.widget.TextView;

/**
 * Touch feedback for the links of a TextView; see
 * {@link com.bradaria.core.text.highlight.TextHighlighter}.
 */
public class TextHighlighter extends com.bradaria.core.text.highlight.TextHighlighter {

    public TextHighlighter(TextView view) {
        super(view);
    }

    public void setRadius(float radius) {
        setCornerRadius(radius);
    }

    /** Text colour of a pressed link. */
    public void setHighlightColor(int color) {
        setTextColor(color);
    }
}
