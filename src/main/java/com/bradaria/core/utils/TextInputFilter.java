/*
 * Under InputFilter's contract, returning null keeps the typed text unchanged; a replacement is
 * returned only once a character is refused.
 */
package com.bradaria.core.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Refuses emoji and other symbols outside the basic plane, which the answer services cannot store.
 */
public class TextInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // This stays null until the first refused character. After that it holds the text before
        // that character plus every kept character after it, so typing "a", a surrogate pair and
        // "b" yields "ab".
        StringBuilder kept = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            boolean refused = Character.isSurrogate(c) || DensityUtils.containsEmoji(String.valueOf(c));
            if (refused) {
                if (kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                }
            } else if (kept != null) {
                kept.append(c);
            }
        }
        return kept;
    }
}
