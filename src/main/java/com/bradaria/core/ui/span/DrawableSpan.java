package com.bradaria.core.ui.span;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * An icon placed in a text, centred on the text line.
 */
public class DrawableSpan extends ImageSpan {

    public DrawableSpan(Drawable drawable) {
        super(drawable, ALIGN_BOTTOM);
    }
}
