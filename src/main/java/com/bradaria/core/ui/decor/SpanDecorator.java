/*
 * Builds a display text in two passes: TextHighlighter.highlight first colours the #topic# runs,
 * then each bracketed code that EmojiRegistry knows gets an ImageSpan of its drawable over it.
 * Without a text view, only the topic colouring is returned.
 */
package com.bradaria.core.ui.decor;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bradaria.core.ui.emoji.EmojiRegistry;
import com.bradaria.core.ui.text.TextHighlighter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dresses a post text for display: topics are coloured and emoji codes ("[smile]") become their
 * pictures, sized to the text.
 */
public final class SpanDecorator {

    /**
     * Matches a bracketed run of one to eight characters that holds no bracket or newline.
     */
    private static final Pattern EMOJI = Pattern.compile("\\[[^\\[\\]\\n]{1,8}\\]");

    private SpanDecorator() {
    }

    public static Spannable decorate(TextView textView, CharSequence text) {
        SpannableStringBuilder builder = new SpannableStringBuilder(TextHighlighter.highlight(textView, text));
        if (textView == null) {
            return builder;
        }
        // Each picture is a square 1.2 times the text size, so 40px text gives 48px sides.
        int size = (int) (textView.getTextSize() * 1.2f);
        Matcher matcher = EMOJI.matcher(builder);
        while (matcher.find()) {
            Integer resId = EmojiRegistry.emojiMap.get(matcher.group());
            // Bracketed codes that are not in the registry stay as plain text.
            if (resId == null) {
                continue;
            }
            Drawable drawable = textView.getResources().getDrawable(resId);
            drawable.setBounds(0, 0, size, size);
            builder.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
