/*
 * A custom View inflated from XML that keeps its Context for dp conversion. Its constructor runs
 * init, which builds an anti-aliased paint and a 3dp spacing. It is measured by the default View
 * rules and its onDraw paints nothing itself.
 */
package com.bradaria.bbs.user.gift;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.bradaria.core.utils.DensityUtils;

public class GiftAmountSelectView extends View {

    private Context context;

    public GiftAmountSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    /**
     * Runs once from the constructor, after context is stored, because the dp-to-px conversion
     * needs a Context.
     */
    private void init() {
        Paint standardPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float devit = DensityUtils.dp2px(context, 3.0F);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
    }

}
