/*
 * Finds web addresses, and topics written between two '#', in a text and covers each one with a
 * LinkSpan. The LinkSpan carries a LinkInfo with the kind of link, the matched text, its target
 * and its bounds. Web addresses are marked first. A match that overlaps a LinkSpan already on the
 * text is skipped, so the earlier span wins.
 */
package com.bradaria.core.ui.customView.weiboview;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the web addresses (and, with {@link LinkInfo#TYPE_TOPIC}, the "#topic#" marks) of a text
 * and makes them {@link LinkSpan}s.
 */
public final class LinkParser {

    /**
     * A '#', at least one character that is neither '#' nor a line break, and a closing '#';
     * "#a#b#" yields only "#a#".
     */
    private static final Pattern TOPIC = Pattern.compile("#[^#\\n]+#");

    private LinkParser() {
    }

    /**
     * @param types {@link LinkInfo#TYPE_URL} for web addresses only, {@link LinkInfo#TYPE_TOPIC}
     *              for web addresses and topics
     */
    public static SpannableStringBuilder parse(CharSequence text, int types, OnUrlClickListener listener, int color) {
        // A SpannableStringBuilder argument is marked in place and returned; any other text is
        // copied, and null becomes an empty text.
        SpannableStringBuilder builder = text instanceof SpannableStringBuilder
                ? (SpannableStringBuilder) text : new SpannableStringBuilder(text == null ? "" : text);
        mark(builder, Patterns.WEB_URL.matcher(builder), LinkInfo.TYPE_URL, listener, color);
        // Any value of TYPE_TOPIC or above, TYPE_USER included, also marks topics.
        if (types >= LinkInfo.TYPE_TOPIC) {
            mark(builder, TOPIC.matcher(builder), LinkInfo.TYPE_TOPIC, listener, color);
        }
        return builder;
    }

    private static void mark(SpannableStringBuilder builder, Matcher matcher, int type,
                             OnUrlClickListener listener, int color) {
        while (matcher.find()) {
            // Skipping overlapping matches keeps a topic that contains a web address, or any text
            // already linked, from getting a second span.
            if (builder.getSpans(matcher.start(), matcher.end(), LinkSpan.class).length > 0) {
                continue;
            }
            LinkInfo info = new LinkInfo();
            info.type = type;
            info.text = matcher.group();
            // A topic's target is its text without the two '#': "#travel#" gives "travel".
            info.url = type == LinkInfo.TYPE_TOPIC ? info.text.substring(1, info.text.length() - 1) : info.text;
            info.start = matcher.start();
            info.end = matcher.end();
            builder.setSpan(new LinkSpan(info, listener, color), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
