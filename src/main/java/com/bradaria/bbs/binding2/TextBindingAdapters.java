package com.bradaria.bbs.binding2;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import com.bradaria.core.ui.decor.SpanDecorator;

/**
 * Text helpers used by the generated bindings.
 */
public final class TextBindingAdapters {

    private TextBindingAdapters() {
    }

    /**
     * "bold" makes the text bold; any other value makes it normal.
     */
    public static void setTypeface(TextView view, String style) {
        view.setTypeface(Typeface.defaultFromStyle("bold".equals(style) ? Typeface.BOLD : Typeface.NORMAL));
    }

    /**
     * Sets the typeface of a font file in the app's assets, named by its file name.
     */
    public static void setFont(TextView view, String fontFile) {
        view.setTypeface(Typeface.createFromAsset(view.getContext().getAssets(), fontFile));
    }

    /**
     * Shows the text with its emoji codes as pictures.
     */
    public static void setEmojiText(TextView view, String text) {
        if (TextUtils.isEmpty(text)) {
            view.setText(text);
            return;
        }
        view.setText(SpanDecorator.decorate(view, text));
    }
}
