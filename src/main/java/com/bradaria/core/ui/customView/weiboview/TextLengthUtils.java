package com.bradaria.core.ui.customView.weiboview;

/**
 * Text length counted as on a microblog: a Chinese (or other wide) character counts one, two
 * narrow (ASCII) characters count one.
 */
public final class TextLengthUtils {

    private TextLengthUtils() {
    }

    public static int getLength(CharSequence text) {
        if (text == null) {
            return 0;
        }
        int halves = 0;
        for (int i = 0; i < text.length(); i++) {
            halves += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return (halves + 1) / 2;
    }
}
