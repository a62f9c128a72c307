/*
 * Caps the height a RelativeLayout asks for by rewriting the height measure spec before the normal
 * measure pass; content shorter than the cap keeps its own height.
 */
package com.bradaria.core.ui.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that grows with its content up to a maximum height (by default 60% of the
 * screen), then stops growing.
 */
public class MaxHeightRelativeLayout extends RelativeLayout {

    private int maxHeight;

    public MaxHeightRelativeLayout(Context context) {
        this(context, null);
    }

    public MaxHeightRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default cap: on a screen 2000 px tall this is 1200 px.
        maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.6f);
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // An unspecified spec (as inside a scroll view) or one larger than the cap becomes AT_MOST
        // maxHeight; a maxHeight of zero or less turns the cap off.
        if (maxHeight > 0 && (mode == MeasureSpec.UNSPECIFIED || size > maxHeight)) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
