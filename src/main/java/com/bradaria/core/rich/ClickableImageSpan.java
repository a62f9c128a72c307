/*
 * An ImageSpan whose subclasses supply onClick, which ClickableSpanMovement calls when the image
 * is tapped.
 */
package com.bradaria.core.rich;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.view.View;

public abstract class ClickableImageSpan extends ImageSpan {

    public abstract void onClick(View view);

    public ClickableImageSpan(Drawable d) {
        super(d);
    }
}
