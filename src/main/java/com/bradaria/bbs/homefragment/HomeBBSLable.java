/*
 * Shows the bold section title "社区精选" across the full width, at 17sp in dark grey, as a single
 * TextView inside the HeaderViewImpl.
 */
package com.bradaria.bbs.homefragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bradaria.core.HeaderViewImpl;

/**
 * Section title shown as the last home page header, right above the community post feed. It
 * loads nothing of its own.
 */
public class HomeBBSLable extends HeaderViewImpl {

    public HomeBBSLable(Context context) {
        super(context);
        TextView label = new TextView(context);
        label.setText("社区精选");
        label.setTextColor(Color.parseColor("#333333"));
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        label.setTypeface(Typeface.DEFAULT_BOLD);
        label.setGravity(Gravity.CENTER_VERTICAL);
        // Padding is 15dp on the sides and 12dp above and below, converted to pixels for the
        // current display with any fraction cut off.
        int horizontal = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());
        int vertical = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        label.setPadding(horizontal, vertical, horizontal, vertical);
        addView(label, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
