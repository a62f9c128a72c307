/*
 * Builds a state list of two rounded shapes: a solid fill with a matching outline when the view is
 * selected, otherwise white with a grey outline.
 */
package com.bradaria.core.ui.customView;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Background of a tag button: a rounded outline, filled when the tag is selected.
 */
public class TagBackgroundDrawable extends StateListDrawable {

    public TagBackgroundDrawable(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        addState(new int[]{android.R.attr.state_selected}, shape(0xFFFF7767, 0xFFFF7767, density));
        // The empty state set matches any state, so it must come after the selected entry or it
        // would always be picked first.
        addState(new int[]{}, shape(0xFFFFFFFF, 0xFFCCCCCC, density));
    }

    private static GradientDrawable shape(int fill, int stroke, float density) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        // The stroke is one dp truncated to whole pixels but never thinner than 1 px; the corners
        // are 14 dp.
        drawable.setStroke(Math.max(1, (int) density), stroke);
        drawable.setCornerRadius(14 * density);
        return drawable;
    }
}
