package com.bradaria.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bradaria.core.ui.customView.viewpagerindicator.CirclePageIndicator;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Helpers used by the generated bindings: visibility from a flag, spanned text, rounded corners,
 * page dots.
 */
public final class VisibilityUtils {

    private VisibilityUtils() {
    }

    /**
     * VISIBLE when the flag is set, GONE otherwise.
     */
    public static int toVisibility(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }

    public static int getVisibility(boolean visible) {
        return toVisibility(visible);
    }

    public static void setSpannedText(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * Rounds the corners of the image by the radius in dp.
     */
    public static void setCornerRadius(SimpleDraweeView view, float radiusDp) {
        if (view == null) {
            return;
        }
        float px = radiusDp * view.getResources().getDisplayMetrics().density;
        view.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(px));
    }

    /**
     * Ties the page dots to the pager they follow.
     */
    public static void bindIndicator(CirclePageIndicator indicator, ViewPager pager) {
        if (indicator != null && pager != null) {
            indicator.setViewPager(pager);
        }
    }
}
