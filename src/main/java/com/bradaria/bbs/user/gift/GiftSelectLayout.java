/*
 * A LinearLayout subclass usable from XML whose measure and layout passes both go straight to
 * LinearLayout, so children are sized and placed as in a plain LinearLayout.
 */
package com.bradaria.bbs.user.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class GiftSelectLayout extends LinearLayout {
    public GiftSelectLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
