/*
 * Click span that colours its text with the given colour, removes the underline and passes its
 * LinkInfo to the listener on a tap. With a null listener, a tap does nothing.
 */
package com.bradaria.core.ui.customView.weiboview;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Coloured, not underlined link that hands its {@link LinkInfo} to the listener when tapped.
 */
public class LinkSpan extends ClickableSpan {

    private final LinkInfo info;
    private final OnUrlClickListener listener;
    private final int color;

    public LinkSpan(LinkInfo info, OnUrlClickListener listener, int color) {
        this.info = info;
        this.listener = listener;
        this.color = color;
    }

    public LinkInfo getInfo() {
        return info;
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onUrlClick(info);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Both are set on every draw, which replaces the link colour and underline that
        // ClickableSpan draws by default.
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
