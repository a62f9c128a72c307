/*
 * A span that sets a text size in density-independent units and a font family on the paint. It
 * applies the same change for measuring and for drawing, so layout matches what is drawn. It
 * writes itself to a Parcel as an int followed by a string.
 */
package com.bradaria.core.rich;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class SunlandFontSpan extends MetricAffectingSpan implements ParcelableSpan {
    private final int fontSize;
    private final String fontName;

    public SunlandFontSpan(int fontSize, String fontName) {
        this.fontSize = fontSize;
        this.fontName = fontName;
    }

    public void writeSpan(Parcel dest, int flags) {
        dest.writeInt(this.fontSize);
        dest.writeString(this.fontName);
    }

    public int getSpanTypeId() {
        return this.getFontSpanType();
    }

    public int getSpanTypeIdInternal() {
        return getSpanTypeId();
    }

    public void writeToParcelInternal(Parcel dest, int flags) {
        writeSpan(dest, flags);
    }

    public void updateDrawState(TextPaint tp) {
        // fontSize is scaled by the display density, so 14 at density 2.0 gives 28 px. A zero or
        // negative size keeps the paint's current size.
        if (this.fontSize > 0) {
            tp.setTextSize((float) this.fontSize * tp.density);
        }

        applyFont(tp, this.fontName);
    }

    public void updateMeasureState(TextPaint tp) {
        if (this.fontSize > 0) {
            tp.setTextSize((float) this.fontSize * tp.density);
        }

        applyFont(tp, this.fontName);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        this.writeSpan(dest, flags);
    }

    /**
     * Creates the named family in the paint's current style, then fakes whatever style bits the
     * result lacks. With an old style of BOLD_ITALIC (3) and a typeface reporting only BOLD (1),
     * need = 3 & ~1 = 2, so only the -0.25 italic skew is applied.
     */
    private static void applyFont(Paint p, String face) {
        Typeface old = p.getTypeface();
        int oldStyle = old == null ? 0 : old.getStyle();
        Typeface typeface = Typeface.create(face, oldStyle);
        // styles the new typeface cannot render itself are faked on the paint
        int need = oldStyle & ~typeface.getStyle();
        if ((need & 1) != 0) {
            p.setFakeBoldText(true);
        }

        if ((need & 2) != 0) {
            p.setTextSkewX(-0.25F);
        }

        p.setTypeface(typeface);
    }

    public int getFontSpanType() {
        return 0;
    }
}
