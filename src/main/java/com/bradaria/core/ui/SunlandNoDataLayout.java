/*
 * Builds its two children in code rather than from a layout file. The image at the top shows a
 * default empty picture, and below it sits centred grey 14sp text with a 16dp gap. The text starts
 * empty until a setter fills it, and the setters can swap the image or text at any time.
 */
package com.bradaria.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.bradaria.ucapp.R;

/**
 * Placeholder for an empty list: a picture and a line of text.
 */
public class SunlandNoDataLayout extends LinearLayout {

    private final ImageView ivNoData;
    private final TextView tvNoData;

    public SunlandNoDataLayout(Context context) {
        this(context, null);
    }

    public SunlandNoDataLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // The image is added first, so the vertical layout puts it above the text.
        ivNoData = new ImageView(context);
        ivNoData.setImageResource(R.drawable.sunland_empty_pic);
        addView(ivNoData, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tvNoData = new TextView(context);
        tvNoData.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvNoData.setTextColor(getResources().getColor(R.color.color_value_999999));
        tvNoData.setGravity(Gravity.CENTER);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The margin is converted from dp to pixels: at density 3 it is 48px, and the int cast
        // drops any fraction.
        textParams.topMargin = (int) (16 * getResources().getDisplayMetrics().density);
        addView(tvNoData, textParams);
    }

    public void setNoDataImg(@DrawableRes int resId) {
        ivNoData.setImageResource(resId);
    }

    public void setNoDataText(CharSequence text) {
        tvNoData.setText(text);
    }

    /**
     * Takes a string resource id, which the int parameter type keeps apart from the CharSequence
     * overload.
     */
    public void setNoDataText(@StringRes int resId) {
        tvNoData.setText(resId);
    }
}
