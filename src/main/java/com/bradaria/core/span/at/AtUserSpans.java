/*
 * Puts a click span over each occurrence of each mentioned user's "@nickName" in a text. Each span
 * draws in AT_COLOR and, when tapped, reports an AtUserLink for its user to the listener. Users
 * with a null or empty nick name are skipped.
 */
package com.bradaria.core.span.at;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bradaria.core.ui.customView.weiboview.OnUrlClickListener;

import java.util.List;

/**
 * Makes the mentions in a text tappable: every "@nickName" of a mentioned user gets a span that
 * reports an {@link AtUserLink} to the listener.
 */
public final class AtUserSpans {

    /** Colour of mention text. */
    public static final int AT_COLOR = 0xFF0D7AFF;

    private AtUserSpans() {
    }

    public static Spannable apply(CharSequence text, List<AtUserEntity> users, OnUrlClickListener listener) {
        // A Spannable input is marked in place and returned. Anything else, null included, is
        // first copied into a new builder, so callers must use the return value.
        Spannable spannable = text instanceof Spannable ? (Spannable) text
                : new SpannableStringBuilder(text == null ? "" : text);
        if (users == null || users.isEmpty()) {
            return spannable;
        }
        // Offsets found in the String copy are valid in the spannable, because toString keeps
        // every character.
        String plain = spannable.toString();
        for (AtUserEntity user : users) {
            if (user == null || TextUtils.isEmpty(user.nickName)) {
                continue;
            }
            String at = user.getAtText();
            // Every occurrence is marked, not just the first: "@Ann hi @Ann" gets two spans. Each
            // search starts after the last match, so matches never overlap.
            int from = plain.indexOf(at);
            while (from >= 0) {
                spannable.setSpan(new AtSpan(user, listener), from, from + at.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = plain.indexOf(at, from + at.length());
            }
        }
        return spannable;
    }

    private static final class AtSpan extends ClickableSpan {
        private final AtUserEntity user;
        private final OnUrlClickListener listener;

        AtSpan(AtUserEntity user, OnUrlClickListener listener) {
            this.user = user;
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            // With a null listener the span is still coloured but a tap does nothing.
            if (listener != null) {
                listener.onUrlClick(new AtUserLink(user));
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Replaces the default link look: AT_COLOR instead of the theme link colour, and no
            // underline.
            ds.setColor(AT_COLOR);
            ds.setUnderlineText(false);
        }
    }
}
