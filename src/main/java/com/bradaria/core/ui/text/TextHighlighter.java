/*
 * Finds topics with one pattern and styles them in two ways. The static highlight copies any text
 * into a new SpannableString and adds a ForegroundColorSpan in the fixed default colour for each
 * match. An instance holds a view plus three style settings that chained setters change. apply
 * rebuilds the view's current text with a RoundBackgroundSpan on each match and sets it back on
 * the view.
 */
package com.bradaria.core.ui.text;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ReplacementSpan;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Marks the topics ("#topic#") of a text: {@link #highlight(TextView, CharSequence)} colours them;
 * an instance ({@link #apply()}) also puts a rounded background behind them in its text view.
 */
public class TextHighlighter {

    /**
     * A topic is a run between two '#' with no '#' or newline inside. In "#a#b#" only "#a#"
     * matches, because the scan resumes after the closing '#'.
     */
    private static final Pattern TOPIC = Pattern.compile("#[^#\\n]+#");
    private static final int DEFAULT_COLOR = Color.parseColor("#0D7AFF");

    private final TextView textView;
    /**
     * Transparent by default, so without setBackgroundColor only the text colour of a topic
     * changes.
     */
    private int backgroundColor = Color.TRANSPARENT;
    private int highlightColor = DEFAULT_COLOR;
    /**
     * A radius of 0 draws square corners.
     */
    private float radius;

    public TextHighlighter(TextView textView) {
        this.textView = textView;
    }

    public static Spannable highlight(TextView textView, CharSequence text) {
        // A null text gives an empty spannable rather than failing.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Matcher matcher = TOPIC.matcher(spannable);
        while (matcher.find()) {
            spannable.setSpan(new ForegroundColorSpan(DEFAULT_COLOR), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    public TextHighlighter setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public TextHighlighter setHighlightColor(int color) {
        this.highlightColor = color;
        return this;
    }

    public TextHighlighter setRadius(float radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Restyles the topics of the view's current text.
     */
    public void apply() {
        // Without a view there is no text to restyle, so nothing happens.
        if (textView == null) {
            return;
        }
        SpannableString spannable = new SpannableString(textView.getText());
        Matcher matcher = TOPIC.matcher(spannable);
        while (matcher.find()) {
            spannable.setSpan(new RoundBackgroundSpan(backgroundColor, highlightColor, radius),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannable);
    }

    /**
     * Replaces how a topic is drawn: it reserves the text width plus padding on both sides, paints
     * a rounded rectangle, then draws the text in its own colour.
     */
    private static class RoundBackgroundSpan extends ReplacementSpan {
        private final int background;
        private final int foreground;
        private final float radius;

        RoundBackgroundSpan(int background, int foreground, float radius) {
            this.background = background;
            this.foreground = foreground;
            this.radius = radius;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // For text 60px wide at text size 40, the padding is 10px per side, so the span takes
            // 80px.
            return Math.round(paint.measureText(text, start, end) + 2 * padding(paint));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            float width = paint.measureText(text, start, end) + 2 * padding(paint);
            // The paint is shared with the rest of the line, so its colour is saved here and
            // restored after drawing.
            int color = paint.getColor();
            paint.setColor(background);
            // top and bottom are the line bounds, so the background fills the line's height.
            canvas.drawRoundRect(new RectF(x, top, x + width, bottom), radius, radius, paint);
            paint.setColor(foreground);
            canvas.drawText(text, start, end, x + padding(paint), y, paint);
            paint.setColor(color);
        }

        private static float padding(Paint paint) {
            // The padding is a quarter of the text size.
            return paint.getTextSize() / 4;
        }
    }
}
