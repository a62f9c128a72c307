/*
 * Shows a short coloured text in a PopupWindow just above an anchor view. The text then moves up
 * by its own height while fading out, and the popup is dismissed when the animation ends. The same
 * popup and text view are reused on each call, so each show resets the text's alpha and offset
 * first.
 */
package com.bradaria.core.ui.customView.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A short text ("+1") that rises from a view and fades out, e.g. after a like.
 */
public class FloatingTextPopup {

    /**
     * Length of the rise-and-fade animation, after which the popup is dismissed.
     */
    private static final long DURATION_MS = 800L;

    private final PopupWindow window;
    private final TextView textView;

    public FloatingTextPopup(Context context) {
        textView = new TextView(context);
        textView.setTextColor(Color.parseColor("#FF7767"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        window = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The popup takes no touches, so taps go through to the views beneath it, and with
        // clipping off it may extend past the screen edges.
        window.setTouchable(false);
        window.setClippingEnabled(false);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /**
     * Shows the text just above the anchor and lets it rise and fade.
     */
    public void showAt(View anchor) {
        // Without a window token the anchor is not attached, so nothing is shown.
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        // A previous show left the text transparent and moved up, so both are reset before it is
        // shown again.
        textView.setAlpha(1f);
        textView.setTranslationY(0f);
        textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Centres the text on the anchor: an anchor 100 px wide and a text 30 px wide give an
        // offset of 35.
        int xOff = (anchor.getWidth() - textView.getMeasuredWidth()) / 2;
        // showAsDropDown places the popup below the anchor, so an anchor 40 px high and a text 20
        // px high give -60, which puts the text just above the anchor.
        int yOff = -anchor.getHeight() - textView.getMeasuredHeight();
        window.showAsDropDown(anchor, xOff, yOff);
        textView.animate()
                .translationY(-textView.getMeasuredHeight())
                .alpha(0f)
                .setDuration(DURATION_MS)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        if (window.isShowing()) {
                            window.dismiss();
                        }
                    }
                })
                .start();
    }
}
